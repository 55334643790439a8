/*
 * Slides in a prompt asking the user to turn on notifications, unless another alert is already
 * showing. The shared AlertPrefs flag is set while the prompt is up and cleared when either button
 * removes it. The open button requests the notification permission on Android 13 and later, and
 * opens the app's notification settings screen on older versions.
 */
package app.home.ads;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.utils.AlertPrefs;
import com.miterix.PhoenixHealth.view.Button;

public final class NotificationPermissionTask implements Runnable {

    public final MainActivity activity;

    public NotificationPermissionTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The shared flag keeps this prompt from stacking on top of another alert, such as the
        // user survey popup.
        if (AlertPrefs.isAlertShowing()) {
            return;
        }

        View noticeView = LayoutInflater.from(activity).inflate(R.layout.layout_open_notice, null);
        RelativeLayout container = activity.findViewById(androidx.navigation.ui.R.id.container);
        container.addView(noticeView);

        if (BaseActivity.hasNavigationBar(activity)) {
            // Bottom padding equal to the navigation bar height keeps the prompt's content above
            // the system bar.
            noticeView.setPadding(0, 0, 0, BaseActivity.getNavigationBarHeight(activity));
        }

        // Converts -324 dp to pixels with rounding: at density 3.0 this gives -972 + 0.5 = -971.5,
        // which the cast truncates to -971. The notice layout is animated upward by that many
        // pixels over 300 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat((RelativeLayout) noticeView.findViewById(R.id.noticeLayout), "translationY",
                new float[]{(int) (-324F * activity.getResources().getDisplayMetrics().density + 0.5F)});
        animator.setDuration(300);
        animator.start();
        AlertPrefs.setAlertShowing(true);

        Button openButton = noticeView.findViewById(R.id.openButton);
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                container.removeView(noticeView);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // POST_NOTIFICATIONS is a runtime permission only from API 33, so it is
                    // requested here with request code 0.
                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 0);
                } else {
                    // <= 32
                    Intent intent = new Intent();
                    // Before API 33 there is no runtime permission to ask for, so the user is sent
                    // to this package's system notification settings.
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                    activity.startActivity(intent);
                }

                // The flag is cleared right away, without waiting for the permission result or the
                // return from settings.
                AlertPrefs.setAlertShowing(false);
            }
        });

        TextView cancelButton = noticeView.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                container.removeView(noticeView);
                AlertPrefs.setAlertShowing(false);
            }
        });
    }
}
