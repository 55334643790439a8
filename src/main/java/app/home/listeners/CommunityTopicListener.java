/*
 * Opens a new CommunityActivity for the recommended topic, passing activity.topic.recommendTopic
 * as the "id" extra. The current screen is not finished, so it stays on the back stack.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.activity.home.CommunityActivity;

public final class CommunityTopicListener implements View.OnClickListener {
    public final CommunityActivity activity;

    public CommunityTopicListener(CommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, CommunityActivity.class);
        intent.putExtra("id", activity.topic.recommendTopic);
        activity.startActivity(intent);
    }
}
