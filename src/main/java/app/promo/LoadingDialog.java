/*
 * Loading dialog using LoadingDialogTheme and the dialog_loading layout, centered in its window.
 * show and dismiss swallow any exception from the framework, so DialogHelper can call them without
 * guarding. cancel just defers to Dialog.
 */
package app.promo;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.miterix.PhoenixHealth.R;

public final class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialogTheme);
        setContentView(R.layout.dialog_loading);
        // Setting gravity on the window's live attributes object centers the dialog.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
        }

    }

}
