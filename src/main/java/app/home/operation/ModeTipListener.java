/*
 * Handles a tap on the care-mode tip. It removes the tip view from its container, then asks for
 * confirmation in a dialog that explains a restart is needed. Confirming passes this listener to
 * ConfirmRestartListener, which reaches the AgeFilterProvider through the provider field.
 */
package app.home.operation;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

public final class ModeTipListener implements View.OnClickListener {
    /**
     * Read by ConfirmRestartListener and RestartAppTask for the Context and preferences.
     */
    public final AgeFilterProvider provider;

    public ModeTipListener(AgeFilterProvider provider, RelativeLayout relativeLayout, View view) {
        this.provider = provider;
        this.container = relativeLayout;
        this.targetView = view;
    }
    public final RelativeLayout container;
    public final View targetView;

    @Override  // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.container.removeView(this.targetView);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.provider.getContext());
        // Not cancelable, so back or outside touches cannot close it; the user must press one of
        // the two buttons.
        builder.setTitle(null)
                .setMessage("开启关怀模式相关设置需要重启App才能生效")
                .setCancelable(false)
                .setPositiveButton("确定", new ConfirmRestartListener(this))
                .setNegativeButton("取消", new CancelClickListener());
        AlertDialog alertDialog = builder.create();

        // getButton returns the buttons only after the dialog has been created, so styling must
        // follow show().
        alertDialog.show();
        Button btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btnPositive.setTextColor(Color.parseColor("#333333"));
        btnPositive.setBackgroundColor(Color.WHITE);
        btnPositive.setTextSize(18);
        Button btnNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        btnNegative.setTextColor(Color.parseColor("#999999"));
        btnNegative.setBackgroundColor(Color.WHITE);
        btnNegative.setTextSize(18);
    }
}
