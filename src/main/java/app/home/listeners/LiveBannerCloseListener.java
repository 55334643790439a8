/*
 * Closes the live-detail banner: the tapped view itself is hidden with GONE, which also frees its
 * layout space, and the activity's bannerHelper is told to dismiss.
 */
package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;

public final class LiveBannerCloseListener implements View.OnClickListener {
    public final LiveDetailActivity activity;

    public LiveBannerCloseListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        v.setVisibility(View.GONE);
        activity.bannerHelper.dismiss();
    }
}
