/*
 * Negative-button handler that does nothing beyond the dialog's own dismissal.
 */
package app.home.operation;

import android.content.DialogInterface;

/**
 * 取消
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
