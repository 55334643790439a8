/*
 * On click, only calls LiveDetailActivity.hideLoading on the activity it was built with.
 */
package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;

public final class LiveDetailActivityClickListener implements View.OnClickListener {

    public final LiveDetailActivity activity;

    public LiveDetailActivityClickListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LiveDetailActivity.hideLoading(activity);
    }

}
