/*
 * Dialog cancel handler that only clears the shared alert-showing flag in AlertPrefs and leaves
 * care mode unchanged.
 */
package app.home.ads;

import android.content.DialogInterface;

import com.miterix.PhoenixHealth.utils.AlertPrefs;

public final class CancelRestartListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AlertPrefs.setAlertShowing(false);
    }

    public CancelRestartListener() {
    }
}
