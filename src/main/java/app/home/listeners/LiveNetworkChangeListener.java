/*
 * Network-change hook for the live player: the activity resets its player, then calls startPlay,
 * always in that order.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;
import com.miterix.PhoenixHealth.media.LiveVideoPlayer;

public final class LiveNetworkChangeListener implements LiveVideoPlayer.OnNetWorkChangedInterface {
    public final LiveDetailActivity activity;

    public LiveNetworkChangeListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNetWordChanged() {
        activity.resetPlayer();
        activity.startPlay();
    }
}
