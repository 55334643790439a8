/*
 * On click, hides the share_report layout inside the activity's loadingView and makes loadingView
 * itself visible.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.R;
import android.view.View;
import android.widget.LinearLayout;

import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;

public final class LiveBannerCloseListener2 implements View.OnClickListener {
    public final LiveDetailActivity activity;

    public LiveBannerCloseListener2(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((LinearLayout) activity.loadingView.findViewById(R.id.share_report)).setVisibility(View.GONE);

        // share_report lives inside loadingView, so only that child stays hidden while its
        // container is shown.
        activity.loadingView.setVisibility(View.VISIBLE);
    }
}
