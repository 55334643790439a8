/*
 * Opens CommunityVideoActivity for the post shown in CommunityContentActivity, passing
 * activity.detail.videoUrl as the videoUrl extra.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.activity.home.CommunityContentActivity;
import com.miterix.PhoenixHealth.activity.home.CommunityVideoActivity;

public final class CommunityVideoClickListener implements View.OnClickListener {

    public final CommunityContentActivity activity;

    public CommunityVideoClickListener(CommunityContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // detail is read at click time, not when the listener is built, so it must already be
        // loaded when the view is tapped.
        Intent intent = new Intent(activity, CommunityVideoActivity.class);
        intent.putExtra("videoUrl", activity.detail.videoUrl);
        activity.startActivity(intent);
    }

}
