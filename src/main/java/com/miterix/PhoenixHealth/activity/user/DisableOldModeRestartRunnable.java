/*
 * Runs 1.5 seconds after care mode is turned off and starts the package's launch activity again,
 * using the settings screen as the Context.
 */
package com.miterix.PhoenixHealth.activity.user;

import android.content.Context;
import android.content.Intent;

public final class DisableOldModeRestartRunnable implements Runnable {
    public final DisableOldModeListener listener;

    // Relaunches the app so the mode change takes effect
    @Override
    public void run() {
        Context context = listener.modeSwitchListener.settingsActivity;
        Intent i = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // If an instance of the launch activity is already in the task, CLEAR_TOP closes the
        // activities above it. The settings screen is then not left on top of the relaunched entry
        // screen.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }

    public DisableOldModeRestartRunnable(DisableOldModeListener disableOldModeListener) {
        listener = disableOldModeListener;
    }
}
