/*
 * Click handler for publishing in a community topic. A logged-out user is sent to LoginActivity,
 * and a logged-in user to CommunityPublishActivity with the topic's id, title and style as extras.
 * Both launches use request code 100, so the activity's result handler gets either outcome under
 * the same code.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.activity.home.CommunityActivity;
import com.miterix.PhoenixHealth.activity.home.CommunityPublishActivity;
import com.miterix.PhoenixHealth.activity.user.LoginActivity;
import com.miterix.PhoenixHealth.utils.UserPrefs;

public final class CommunityPublishClickListener implements View.OnClickListener {
    public final CommunityActivity activity;

    @Override
    public final void onClick(View view) {
        UserPrefs userPrefs = activity.userPrefs;
        if (!userPrefs.isLogin()) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivityForResult(intent, 100);
        } else {
            String id = activity.topicId;
            // activity.topic must be non-null at this point, because it is dereferenced for both
            // the title and the style.
            String title = activity.topic.topicTitle;
            Intent intent = new Intent(activity, CommunityPublishActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("title", title);
            intent.putExtra("topicStyle", activity.topic.topicStyle);
            activity.startActivityForResult(intent, 100);
        }
    }

    public CommunityPublishClickListener(CommunityActivity communityActivity) {
        this.activity = communityActivity;
    }
}
