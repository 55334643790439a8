/*
 * Holds a reference to a LiveDetailActivity and nothing else; it has no behaviour of its own.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;

public final class LiveDetailRef {
    public final LiveDetailActivity activity;

    public LiveDetailRef(LiveDetailActivity activity) {
        this.activity = activity;
    }
}
