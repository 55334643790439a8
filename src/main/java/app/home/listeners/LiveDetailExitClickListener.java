/*
 * Leaves the live detail screen. If the main activity is not running, it first starts the splash
 * screen, so the app is relaunched through it.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;
import com.miterix.PhoenixHealth.activity.other.SplashActivity;
import com.miterix.PhoenixHealth.utils.MainActivityChecker;

public final class LiveDetailExitClickListener implements View.OnClickListener
{
    public final LiveDetailActivity activity;

    @Override
    public final void onClick(View view) {
        if (!MainActivityChecker.isMainActivityRunning(activity)) {
            Intent intent = new Intent(activity.getApplicationContext(), SplashActivity.class);
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000).
            intent.setFlags(268435456);
            activity.startActivity(intent);
        }
        // Runs in both cases, after any splash start.
        activity.finish();
    }

    public LiveDetailExitClickListener(LiveDetailActivity activity)
    {
        this.activity = activity;
    }
}
