/*
 * Click handler shared by both buttons of the choice dialog. The left button dismisses the dialog
 * and calls onCancel, and the right button dismisses it and calls onConfirm. Clicks from any other
 * view are ignored. The dialog is closed before the callback runs, and a null callback just closes
 * it.
 */
package app.promo;

import android.app.AlertDialog;
import android.view.View;

import com.miterix.PhoenixHealth.R;

public final class ChoiceClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final DialogHelper.ChoiceCallback callback;

    public ChoiceClickListener(AlertDialog dialog, DialogHelper.ChoiceCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_button_left) {
            dialog.dismiss();
            if (callback != null) {
                callback.onCancel();
            }
        } else if (v.getId() == R.id.dialog_button_right) {
            dialog.dismiss();
            if (callback != null) {
                callback.onConfirm();
            }
        }
    }
}
