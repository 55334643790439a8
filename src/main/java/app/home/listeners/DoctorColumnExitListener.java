/*
 * Handles the close action on the doctor column screen. If the main activity is not running, it
 * starts the splash screen in a new task first, so leaving the column does not leave the app with
 * no screen. It then always finishes the activity.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.activity.home.DoctorColumnActivity;
import com.miterix.PhoenixHealth.activity.other.SplashActivity;
import com.miterix.PhoenixHealth.utils.MainActivityChecker;

public final class DoctorColumnExitListener implements View.OnClickListener {
    public final DoctorColumnActivity activity;

    public DoctorColumnExitListener(DoctorColumnActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!MainActivityChecker.isMainActivityRunning(activity)) {
            Intent intent = new Intent(activity.getApplicationContext(), SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }

        activity.finish();
    }
}
