/*
 * Exit handler for ColumnDetailActivity. If MainActivityChecker reports that the main activity is
 * not running, it first starts SplashActivity in a new task. In both cases it then finishes the
 * column screen.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.activity.home.ColumnDetailActivity;
import com.miterix.PhoenixHealth.activity.other.SplashActivity;
import com.miterix.PhoenixHealth.utils.MainActivityChecker;

public final class ColumnDetailExitListener implements View.OnClickListener {
    public final ColumnDetailActivity activity;

    public ColumnDetailExitListener(ColumnDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!MainActivityChecker.isMainActivityRunning(activity)) {
             Intent i = new Intent(activity.getApplicationContext(), SplashActivity.class);
             i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
             activity.startActivity(i);
        }
        // finish runs on both paths, after any splash start, so the column screen always closes.
        activity.finish();
    }
}
