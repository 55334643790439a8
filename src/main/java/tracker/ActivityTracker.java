package tracker;

import android.app.Application;

import live.LiveCallback;

/**
 * Holds the lifecycle callbacks the last screen registered with the application, and the live
 * room's callback while its comment input follows the keyboard (cleared in fullscreen).
 */
public final class ActivityTracker {
    public static final ActivityTracker INSTANCE = new ActivityTracker();

    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    public LiveCallback callback;

    public void setCallback(LiveCallback callback) {
        this.callback = callback;
    }
}
