package app.home.listeners;

import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;
import com.miterix.PhoenixHealth.adapter.LiveMsgAdapter;
import com.miterix.PhoenixHealth.bean.LiveMsgObject;

/**
 * Live room: a tap on a comment takes the focus from the comment input.
 */
public final class MessageItemClickListener implements LiveMsgAdapter.MessageClickListener {
    public final LiveDetailActivity activity;

    public MessageItemClickListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageClick(LiveMsgObject message) {
        if (activity.commentInput != null) {
            activity.commentInput.clearFocus();
        }
    }
}
