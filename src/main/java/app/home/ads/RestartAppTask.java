/*
 * Runs on a background thread and posts an AppWarmupTask for the application to the main looper
 * after 500 milliseconds. The main Looper is named explicitly because the thread started in
 * DarkModeDialogClick has no looper of its own.
 */
package app.home.ads;

import android.os.Handler;
import android.os.Looper;

import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.base.BaseApplication;

import app.startup.AppWarmupTask;

public final class RestartAppTask implements Runnable {

    public final MainActivity activity;

    public RestartAppTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BaseApplication app = (BaseApplication) this.activity.getApplication();
        app.getClass();
        new Handler(Looper.getMainLooper()).postDelayed(new AppWarmupTask(app), 500L);
    }
}
