package app.startup;

import android.content.Intent;

import com.miterix.PhoenixHealth.base.BaseApplication;

// Restarts the app from its launcher screen in a fresh task, after a display mode was switched
public final class AppWarmupTask implements Runnable {
    public final BaseApplication app;

    public AppWarmupTask(BaseApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        app.startActivity(intent);
    }
}
