/*
 * Close handler for the pop list screen. Before finishing, it checks whether the main activity is
 * running; if it is not, it launches the splash activity so that closing this screen still leaves
 * the app with a screen to show.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.activity.home.PopListActivity;
import com.miterix.PhoenixHealth.activity.other.SplashActivity;
import com.miterix.PhoenixHealth.utils.MainActivityChecker;

public final class PopListCloseListener implements View.OnClickListener {
    public final PopListActivity activity;

    public PopListCloseListener(PopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!MainActivityChecker.isMainActivityRunning(activity)) {
            Intent intent = new Intent(activity.getApplicationContext(), SplashActivity.class);
            // NEW_TASK is needed because the start uses the application context, which is not an
            // activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
