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
        CourseCastScreenActivity courseCastScreenActivity = this.activity;
        courseCastScreenActivity.dlnaPlayer = new DLNAPlayer(courseCastScreenActivity);
        courseCastScreenActivity.dlnaPlayer.setConnectListener(courseCastScreenActivity);
        courseCastScreenActivity.dlnaListener = new CastDeviceListener(courseCastScreenActivity);
        DLNAManager.getInstance().registerListener(courseCastScreenActivity.dlnaListener);
        DLNAManager.getInstance().startBrowser(30);
    }

    @Override
    public final void onDisconnected() {
        int tag = CourseCastScreenActivity.logTag;
    }
}
