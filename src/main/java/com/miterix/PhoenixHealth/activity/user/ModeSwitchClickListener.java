/*
 * Asks the user to confirm a change of the "old_mode" care flag from the settings screen. The
 * stored flag picks both the message and the confirm handler: DisableOldModeListener when the flag
 * is on, EnableOldModeListener when it is off. Cancel does nothing. Because the dialog is not
 * cancelable, the back key cannot dismiss it, so the user must pick a button.
 */
package com.miterix.PhoenixHealth.activity.user;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

public final class ModeSwitchClickListener implements View.OnClickListener {
    /**
     * Its storage is read here, and the confirm listeners and restart runnables use it as their
     * Context.
     */
    public final FontSizeSettingActivity settingsActivity;

    @Override
    public void onClick(View v) {
        if (settingsActivity.storage.getBoolean("old_mode")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(settingsActivity);
            builder.setTitle(null).setMessage("关闭关怀模式相关设置需要重启App才能生效")
                    .setCancelable(false)
                    .setPositiveButton("确定", new DisableOldModeListener(this))
                    .setNegativeButton("取消", null);
            // The dialog's buttons exist only after show(), so they are styled afterwards. -1 and
            // -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
            AlertDialog dialog = builder.create();
            dialog.show();
            Button pButton = dialog.getButton(-1);
            pButton.setTextColor(Color.parseColor("#333333"));
            pButton.setBackgroundColor(Color.WHITE);
            pButton.setTextSize(18.0F);
            Button nButton = dialog.getButton(-2);
            nButton.setTextColor(Color.parseColor("#999999"));
            nButton.setBackgroundColor(Color.WHITE);
            nButton.setTextSize(18.0F);
        } else {
            // Same layout and styling as above; only the message and the confirm listener differ.
            AlertDialog.Builder builder = new AlertDialog.Builder(settingsActivity);
            builder.setTitle(null).setMessage("开启关怀模式相关设置需要重启App才能生效")
                    .setCancelable(false)
                    .setPositiveButton("确定", new EnableOldModeListener(this))
                    .setNegativeButton("取消", null);
            AlertDialog dialog = builder.create();
            dialog.show();
            Button pButton = dialog.getButton(-1);
            pButton.setTextColor(Color.parseColor("#333333"));
            pButton.setBackgroundColor(Color.WHITE);
            pButton.setTextSize(18.0F);
            Button nButton = dialog.getButton(-2);
            nButton.setTextColor(Color.parseColor("#999999"));
            nButton.setBackgroundColor(Color.WHITE);
            nButton.setTextSize(18.0F);
        }
    }

    public ModeSwitchClickListener(FontSizeSettingActivity activity) {
        settingsActivity = activity;
    }
}
