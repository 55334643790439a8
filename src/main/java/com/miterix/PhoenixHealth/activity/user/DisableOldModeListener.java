/*
 * Confirm-button handler for turning care mode off: it stores "old_mode" as false, shows a loading
 * dialog, then schedules an app relaunch after a delay.
 */
package com.miterix.PhoenixHealth.activity.user;

import android.content.DialogInterface;
import android.os.Handler;

import app.promo.DialogHelper;

public final class DisableOldModeListener implements DialogInterface.OnClickListener {
    public final ModeSwitchClickListener modeSwitchListener;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        modeSwitchListener.settingsActivity.storage.putBoolean("old_mode", false);
        DialogHelper.showLoadingDialog(modeSwitchListener.settingsActivity);
        // new Handler() binds to the looper of the thread running onClick. The restart runnable
        // reaches the settings activity back through this listener's field, so the listener must
        // stay reachable for the 1500 ms.
        new Handler().postDelayed(new DisableOldModeRestartRunnable(this), 1500);
    }

    public DisableOldModeListener(ModeSwitchClickListener modeSwitchClickListener) {
        modeSwitchListener = modeSwitchClickListener;
    }
}
