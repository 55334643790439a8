/*
 * Handles the survey card action that turns on care mode. A click removes the card and asks the
 * user to confirm, because the setting only takes effect after an app restart. Cancelling just
 * clears the AlertPrefs showing flag. Confirming stores old_mode as true and shows the loading
 * dialog. 1.5 s later RestartRunnable releases all Jzvd videos, relaunches the app with CLEAR_TOP,
 * switches care mode for the survey position and clears the flag. The nested listeners reach the
 * survey view through back-references to the objects that created them.
 */
package app.promo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import cn.jzvd.Jzvd;

import com.miterix.PhoenixHealth.utils.AlertPrefs;
import com.miterix.PhoenixHealth.utils.CareModeSwitcher;
import com.miterix.PhoenixHealth.view.UserSurveyView;

public final class SurveyResetListener implements View.OnClickListener {
    public final RelativeLayout container;
    public final View surveyCard;
    public final UserSurveyView surveyView;

    public SurveyResetListener(UserSurveyView surveyView, RelativeLayout container, View surveyCard) {
        this.surveyView = surveyView;
        this.container = container;
        this.surveyCard = surveyCard;
    }

    @Override
    public void onClick(View v) {
        container.removeView(surveyCard);
        AlertDialog.Builder dialog = new AlertDialog.Builder(surveyView.getContext());
        // The title is null, so only the message shows. The dialog is not cancelable, so one of
        // the two buttons must be pressed.
        dialog.setTitle(null)
                .setMessage("开启关怀模式相关设置需要重启App才能生效")
                .setCancelable(false)
                .setPositiveButton("确定", new RestartConfirmListener(this))
                .setNegativeButton("取消", new ExitCancelListener());
        AlertDialog dialog1 = dialog.create();
        dialog1.show();
        // Buttons are styled only after show(), since AlertDialog.getButton returns null before
        // the dialog is created.
        Button positiveButton = dialog1.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setTextColor(Color.parseColor("#333333"));
        positiveButton.setBackgroundColor(Color.WHITE);
        positiveButton.setTextSize(18);
        Button negativeButton = dialog1.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setTextColor(Color.parseColor("#999999"));
        negativeButton.setBackgroundColor(Color.WHITE);
        negativeButton.setTextSize(18);
    }

    public static final class RestartConfirmListener implements DialogInterface.OnClickListener {
        public final SurveyResetListener surveyListener;

        public RestartConfirmListener(SurveyResetListener surveyListener) {
            this.surveyListener = surveyListener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            surveyListener.surveyView.sharedPrefs.putBoolean("old_mode", true);
            DialogHelper.showLoadingDialog(surveyListener.surveyView.getContext());
            // A Handler with no looper binds to the current thread's looper, the UI thread for a
            // click. The restart therefore runs there once the loading dialog has been up for 1500
            // ms.
            new Handler().postDelayed(new RestartRunnable(this), 1500L);
        }

        public static final class RestartRunnable implements Runnable {
            public final RestartConfirmListener confirmListener;

            public RestartRunnable(RestartConfirmListener confirmListener) {
                this.confirmListener = confirmListener;
            }

            @Override
            public void run() {
                // Stops any playing video before the relaunch.
                Jzvd.releaseAllVideos();
                // Uses the launch intent of the app's own package. FLAG_ACTIVITY_CLEAR_TOP clears
                // activities above an existing instance of that activity.
                Intent intent = confirmListener.surveyListener.surveyView.getContext().getPackageManager().getLaunchIntentForPackage(confirmListener.surveyListener.surveyView.getContext().getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                confirmListener.surveyListener.surveyView.getContext().startActivity(intent);
                // Care mode is switched after the new activity has been requested, tagged with the
                // survey position.
                new CareModeSwitcher(confirmListener.surveyListener.surveyView.getContext()).switchCareMode("position_usersurvey", true);
                AlertPrefs.setAlertShowing(false);
            }
        }
    }

    public static final class ExitCancelListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            AlertPrefs.setAlertShowing(false);
        }
    }
}
