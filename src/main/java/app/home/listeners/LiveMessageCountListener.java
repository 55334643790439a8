/*
 * Shows the unread-message tip on the live-detail screen. Method a receives the unread count and,
 * for any non-zero count, writes the count followed by "条新消息" into the tip's message_count text,
 * e.g. "3条新消息" for 3, then makes the tip visible.
 */
package app.home.listeners;

import android.view.View;
import android.widget.TextView;

import com.dq.livemessage.LiveMessageRecyclerHelper;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;
import com.miterix.PhoenixHealth.bean.LiveMsgObject;

public final class LiveMessageCountListener implements LiveMessageRecyclerHelper.UnreadCountListener<LiveMsgObject> {
    public final LiveDetailActivity activity;

    public LiveMessageCountListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    public final void a(int count) {
        // A zero count changes nothing, so this method never hides a tip that is already shown.
        if (count != 0) {
            TextView messageCount = activity.unreadTipsLayout.findViewById(R.id.message_count);
            messageCount.setText(count + "条新消息");
            activity.unreadTipsLayout.setVisibility(View.VISIBLE);
        }
    }
}
