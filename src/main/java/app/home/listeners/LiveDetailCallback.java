/*
 * Holds the live room activity for the LiveCallback and InsetsHost interfaces and declares no
 * methods of its own.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;

import keyboard.InsetsHost;
import live.LiveCallback;

/**
 * @desc 直播房间 直播回调
 */
public final class LiveDetailCallback implements LiveCallback, InsetsHost {
    public final LiveDetailActivity activity;
    public LiveDetailCallback(LiveDetailActivity activity) {
        this.activity = activity;
    }
}
