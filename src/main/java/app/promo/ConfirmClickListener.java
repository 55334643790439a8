/*
 * Click handler for the confirm dialog. Only the right button reacts: it dismisses the dialog,
 * then calls onConfirm when a callback was given. Other view ids are ignored.
 */
package app.promo;

import android.app.AlertDialog;
import android.view.View;

import com.miterix.PhoenixHealth.R;

public final class ConfirmClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final DialogHelper.ConfirmCallback callback;

    public ConfirmClickListener(AlertDialog dialog, DialogHelper.ConfirmCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_button_right) {
            dialog.dismiss();
            if (callback != null) {
                callback.onConfirm();
            }
        }
    }
}
