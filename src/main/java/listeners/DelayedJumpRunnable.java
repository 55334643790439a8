/*
 * A Runnable that, when run, calls SplashActivity.jumpToMain with the splash activity given at
 * construction.
 */
package listeners;

import com.miterix.PhoenixHealth.activity.other.SplashActivity;

public final class DelayedJumpRunnable implements Runnable {
    public final SplashActivity activity;

    public DelayedJumpRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity.jumpToMain(activity);
    }
}
