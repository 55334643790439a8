/*
 * Dialog button listener constructed with a MainActivity that it does not store. It accepts any
 * button click and takes no action.
 */
package com.miterix.PhoenixHealth.utils;

import android.content.DialogInterface;

import com.miterix.PhoenixHealth.MainActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public DialogClickListener(MainActivity mainActivity) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

    }
}
