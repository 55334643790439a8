/*
 * Delayed step of the care-mode restart: it stops all Jzvd video playback, clears the static
 * current course file, and relaunches the app's launcher activity. It then switches care mode on
 * for position_homepage and clears the alert-showing flag.
 */
package app.home.ads;

import android.content.Context;
import android.content.Intent;

import cn.jzvd.Jzvd;

import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.utils.AlertPrefs;
import com.miterix.PhoenixHealth.utils.CareModeSwitcher;

public final class RestartAppRunnable implements Runnable {
    public final ConfirmRestartListener confirmListener;

    @Override
    public final void run() {
        Context context = this.confirmListener.modeListener.activity;
        int index = MainActivity.DEFAULT_TAB_INDEX;
        Jzvd.releaseAllVideos();
        BaseActivity.currentCourseFile = null;
        // 通过启动入口重新打开应用
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP: if the launcher activity is already in the
        // task, the activities above it are closed rather than another copy being stacked.
        launchIntent.addFlags(67108864);
        context.startActivity(launchIntent);

        CareModeSwitcher switcher = new CareModeSwitcher(confirmListener.modeListener.activity);
        switcher.switchCareMode("position_homepage", Boolean.TRUE);

        AlertPrefs.setAlertShowing(false);
    }

    public RestartAppRunnable(ConfirmRestartListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
