/*
 * Tap handler on the live page that opens loadingView with its report_layout hidden, so on this
 * page the panel shows without the report entry.
 */
package app.home.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;

public final class LiveDetailShowControlsListener implements View.OnClickListener {
    public final LiveDetailActivity activity;

    public LiveDetailShowControlsListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ((LinearLayout) activity.loadingView.findViewById(R.id.report_layout)).setVisibility(View.GONE);
        activity.loadingView.setVisibility(View.VISIBLE);
    }
}
