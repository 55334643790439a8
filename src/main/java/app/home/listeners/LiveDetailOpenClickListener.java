package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;

/**
 * On click, only calls LiveDetailActivity.hideLoading on the activity it was built with.
 */
public final class LiveDetailOpenClickListener implements View.OnClickListener {

    public final LiveDetailActivity activity;

    public LiveDetailOpenClickListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LiveDetailActivity.hideLoading(activity);
    }

}
