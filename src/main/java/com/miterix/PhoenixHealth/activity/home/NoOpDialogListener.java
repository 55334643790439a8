/*
 * Does nothing on a dialog button click, so the dialog's own dismissal is the only effect.
 */
package com.miterix.PhoenixHealth.activity.home;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

}
