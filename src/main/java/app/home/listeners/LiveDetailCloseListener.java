/*
 * Click handler that finishes the live detail activity on any tap, closing the screen.
 */
package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;

public final class LiveDetailCloseListener implements View.OnClickListener {
    public final LiveDetailActivity activity;

    public LiveDetailCloseListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
