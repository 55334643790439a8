/*
 * Reacts to the DLNA service connection state for the cast screen. Once connected, it builds a
 * player and sets the activity as its connect listener. It then registers a CastDeviceListener
 * that feeds discovered devices into the activity and starts browsing for devices. A disconnect
 * does nothing beyond reading the log tag.
 */
package app.course.listeners;

import com.miterix.PhoenixHealth.activity.discovery.CourseCastScreenActivity;
import com.ykbjson.lib.screening.DLNAManager;
import com.ykbjson.lib.screening.DLNAPlayer;
import com.ykbjson.lib.screening.listener.DLNAStateCallback;

public final class CastConnectionCallback implements DLNAStateCallback {
    public final CourseCastScreenActivity activity;

    public CastConnectionCallback(CourseCastScreenActivity courseCastScreenActivity) {
        this.activity = courseCastScreenActivity;
    }

    @Override
    public final void onConnected() {
        int tag = CourseCastScreenActivity.logTag;
        // The player and the listener are stored on the activity, so the rest of the cast screen
        // reaches them through these fields once the connection is up.
        activity.dlnaPlayer = new DLNAPlayer(activity);
        activity.dlnaPlayer.setConnectListener(activity);
        activity.dlnaListener = new CastDeviceListener(activity);
        DLNAManager.getInstance().registerListener(activity.dlnaListener);
        DLNAManager.getInstance().startBrowser(30);
    }

    @Override
    public final void onDisconnected() {
        int tag = CourseCastScreenActivity.logTag;
    }
}
