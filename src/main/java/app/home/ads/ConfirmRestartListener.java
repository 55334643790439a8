/*
 * Confirm handler for the care-mode restart dialog: it saves old_mode as true, shows a loading
 * dialog, and after 1500 ms runs RestartAppRunnable, which reaches the activity again through
 * modeListener.
 */
package app.home.ads;

import android.content.DialogInterface;
import android.os.Handler;

import app.promo.DialogHelper;

public final class ConfirmRestartListener implements DialogInterface.OnClickListener {
    public final ModeRestartDialogListener modeListener;


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.modeListener.activity.prefs.putBoolean("old_mode", true);

        DialogHelper.showLoadingDialog(this.modeListener.activity);
        long l = 1500;

        (new Handler()).postDelayed(new RestartAppRunnable(this), l);
    }

    public ConfirmRestartListener(ModeRestartDialogListener modeListener) {
        this.modeListener = modeListener;
    }
}
