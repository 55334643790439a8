package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;

/**
 * Live room: a tap on the unread bar scrolls the comments to the newest and hides the bar.
 */
public final class UnreadTipsClickListener implements View.OnClickListener {
    public final LiveDetailActivity activity;

    public UnreadTipsClickListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.messageHelper != null) {
            activity.messageHelper.scrollToBottom();
        }
    }
}
