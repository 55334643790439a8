/*
 * Shows two styled alert dialogs and a single global loading dialog. showChoiceDialog and
 * showConfirmDialog inflate a custom layout into an AlertDialog and wire the buttons to
 * ChoiceClickListener or ConfirmClickListener. Each then shows the dialog and fixes its width at
 * 281 dp. Both return silently on a null context and are not cancelable, so only the buttons close
 * them. showLoadingDialog and dismissLoading share the static loadingDialog and dialogState under
 * the class lock.
 */
package app.promo;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.miterix.PhoenixHealth.R;

public final class DialogHelper {
    /**
     * 0 when no loading dialog is recorded as shown, 1 after showLoadingDialog; dismissLoading
     * resets any nonzero value to 0.
     */
    public static int dialogState;
    public static LoadingDialog loadingDialog;

    public static void showChoiceDialog(Context context, String contentText, String confirmText, final ChoiceCallback callback) {
        if (context == null) return;

        AlertDialog dialog = new AlertDialog.Builder(context).create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.alert_dialog_background);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choice, null, false);
        dialog.setView(view, 0, 0, 0, 0);
        TextView title = view.findViewById(R.id.dialog_title);
        title.setText(contentText);
        dialog.setCancelable(false);
        ((TextView) view.findViewById(R.id.dialog_button_left)).setText("取消");
        ((TextView) view.findViewById(R.id.dialog_button_right)).setText(confirmText);
        // 创建点击监听器
        ChoiceClickListener listener = new ChoiceClickListener(dialog, callback);
        // One listener serves both buttons and tells them apart by view id.
        view.findViewById(R.id.dialog_button_left).setOnClickListener(listener);
        view.findViewById(R.id.dialog_button_right).setOnClickListener(listener);
        //设置弹窗大小 窗口显示
        dialog.show();
        WindowManager.LayoutParams params = window.getAttributes();
        // Converts 281 dp to pixels, rounding by adding 0.5 before truncation. Example: density
        // 2.75 gives 772.75 + 0.5 = 773.25, so 773 px. The width is applied only after show().
        params.width = (int) (281.0F * context.getResources().getDisplayMetrics().density + 0.5F);
        window.setAttributes(params);
    }

    public static void showConfirmDialog(Context coursePurchaseActivity, String text, final ConfirmCallback callback) {
        if (coursePurchaseActivity == null) return;

        AlertDialog dialog = new AlertDialog.Builder(coursePurchaseActivity).create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.alert_dialog_background);
        dialog.setCancelable(false);
        View view = LayoutInflater.from(coursePurchaseActivity).inflate(R.layout.dialog_confirm, null, false);
        dialog.setView(view, 0, 0, 0, 0);
        TextView title = view.findViewById(R.id.dialog_title);
        title.setText(text);
        ((TextView) view.findViewById(R.id.dialog_button_right)).setText("确定");
        // Hides the secondary text, so the confirm dialog shows only the title and one button.
        view.findViewById(R.id.textTextView).setVisibility(View.GONE);
        // 创建点击监听器
        ConfirmClickListener listener = new ConfirmClickListener(dialog, callback);
        view.findViewById(R.id.dialog_button_right).setOnClickListener(listener);
        dialog.show();
        //设置弹窗大小 窗口显示
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (281.0F * coursePurchaseActivity.getResources().getDisplayMetrics().density + 0.5F);
        window.setAttributes(params);
    }

    public static synchronized void showLoadingDialog(Context context) {
        // Calls made while the state is 1 are ignored, so repeated calls show only one dialog. A
        // leftover dialog reference is dismissed before it is replaced. The state becomes 1 even
        // if show() failed, because LoadingDialog swallows that exception.
        if (context != null && dialogState == 0) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            dialogState = 1;
        }
    }

    public static synchronized void dismissLoading() {
        // Nothing is recorded as shown, so there is nothing to dismiss.
        if (dialogState == 0) {
            return;
        }
        if (dialogState == 1) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
            dialogState = 0;
        } else {
            // For any state other than 0 or 1, dismissal is attempted with errors ignored and the
            // state is reset, but the loadingDialog reference is kept.
            try {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            } catch (Exception e) {
            }
            dialogState = 0;
        }

    }

    public interface ChoiceCallback {
        void onCancel();

        void onConfirm();
    }

    public interface ConfirmCallback {
        void onConfirm();
    }
}
