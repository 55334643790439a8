package app.home.listeners;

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
        ((LinearLayout) activity.loadingView.findViewById(2131362819)).setVisibility(View.GONE);

        activity.loadingView.setVisibility(View.VISIBLE);
    }
}
