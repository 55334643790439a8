/*
 * Removes a prompt view and asks the user to confirm turning on dark mode, which takes effect only
 * after an app restart. Confirming saves the dark-mode setting, releases any playing videos, shows
 * a loading dialog and starts the restart on a background thread. Either button clears the shared
 * alert-showing flag in AlertPrefs, so other prompts may appear again.
 */
package app.home.ads;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import cn.jzvd.Jzvd;

import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.utils.AlertPrefs;
import com.miterix.PhoenixHealth.utils.DarkModeSwitcher;
import com.miterix.PhoenixHealth.utils.DarkModeUtils;

import app.promo.DialogHelper;

public final class DarkModeDialogClick implements View.OnClickListener {

    public final RelativeLayout layout;
    public final View view;
    public final MainActivity activity;

    public DarkModeDialogClick(MainActivity activity, RelativeLayout layout, View view) {
        this.activity = activity;
        this.layout = layout;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // The prompt view is removed before the dialog appears, so it is gone whether the user
        // confirms or cancels.
        this.layout.removeView(this.view);

        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);

        // Because the dialog is not cancelable, it can only be closed through one of its two
        // buttons, and each of them resets the alert flag.
        builder.setTitle(null)
                .setMessage("开启深色模式相关设置需要重启App才能生效")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int i) {
                        DarkModeSwitcher helper = new DarkModeSwitcher(activity);
                        helper.switchDarkMode("position_homepage", Boolean.TRUE);
                        DarkModeUtils.setDarkModeEnabled(activity, true);
                        activity.getClass();
                        // Videos are released before the restart is scheduled, so no player keeps
                        // running while the app reloads.
                        Jzvd.releaseAllVideos();
                        DialogHelper.showLoadingDialog(activity);
                        new Thread(new RestartAppTask(activity)).start();
                        AlertPrefs.setAlertShowing(false);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int i) {
                        AlertPrefs.setAlertShowing(false);
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();

        // getButton returns the buttons only once the dialog has been shown, so the styling has to
        // come after dialog.show().
        Button confirmButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        confirmButton.setTextColor(Color.parseColor("#333333"));
        confirmButton.setBackgroundColor(Color.WHITE);
        confirmButton.setTextSize(18);

        Button cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        cancelButton.setTextColor(Color.parseColor("#999999"));
        cancelButton.setBackgroundColor(Color.WHITE);
        cancelButton.setTextSize(18);
    }
}
