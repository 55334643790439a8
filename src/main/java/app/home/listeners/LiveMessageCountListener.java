package app.home.listeners;

import android.view.View;
import android.widget.TextView;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;
import com.miterix.PhoenixHealth.bean.LiveMsgObject;

public final class LiveMessageCountListener implements q1.a_2.b_2<LiveMsgObject> {
    public final LiveDetailActivity activity;

    public LiveMessageCountListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    public final void a(int count) {
        if (count != 0) {
            TextView messageCount = activity.messageBar.findViewById(R.id.message_count);
            messageCount.setText(count + "条新消息");
            activity.messageBar.setVisibility(View.VISIBLE);
        }
    }
}
