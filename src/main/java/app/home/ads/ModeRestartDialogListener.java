/*
 * Click handler that removes a view from the container and asks the user to confirm a restart for
 * care mode. Confirm goes to ConfirmRestartListener, which receives this instance so it can reach
 * the activity, and cancel goes to CancelRestartListener.
 */
package app.home.ads;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.miterix.PhoenixHealth.MainActivity;

public final class ModeRestartDialogListener implements View.OnClickListener {
    public final MainActivity activity;
    public final RelativeLayout container;
    public final View view;

    @Override
    public final void onClick(View view) {
        this.container.removeView(this.view);
        // setCancelable(false) stops back presses and outside taps from dismissing the dialog, so
        // one of the two buttons decides.
        AlertDialog.Builder builder = (new AlertDialog.Builder(this.activity)).setTitle((CharSequence)null).setMessage((CharSequence)"开启关怀模式相关设置需要重启App才能生效").setCancelable(false).setPositiveButton((CharSequence)"确定", (DialogInterface.OnClickListener)(new ConfirmRestartListener(this))).setNegativeButton((CharSequence)"取消", (DialogInterface.OnClickListener)(new CancelRestartListener()));
        AlertDialog dialog = builder.create();
        // The buttons are styled only after show(), because AlertDialog creates them when the
        // dialog is shown and getButton returns null before that.
        dialog.show();

        // 改变按钮文字颜色、背景、大小
        Button pb = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        pb.setTextColor(Color.parseColor("#333333"));
        pb.setBackgroundColor(Color.WHITE);
        pb.setTextSize(18f);

        Button nb = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        nb.setTextColor(Color.parseColor("#999999"));
        nb.setBackgroundColor(Color.WHITE);
        nb.setTextSize(18f);
    }

    public ModeRestartDialogListener(MainActivity activity, RelativeLayout container, View view) {
        this.activity = activity;
        this.container = container;
        this.view = view;
    }
}
