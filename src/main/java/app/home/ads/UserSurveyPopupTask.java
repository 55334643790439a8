/*
 * Adds the survey view on top of the activity's container and sets the shared alert flag, or does
 * nothing if another alert is already showing. The container id comes from the navigation UI
 * library's R class imported here.
 */
package app.home.ads;

import android.widget.RelativeLayout;

import androidx.navigation.ui.R;

import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.utils.AlertPrefs;
import com.miterix.PhoenixHealth.view.UserSurveyView;

public final class UserSurveyPopupTask implements Runnable {

    public final MainActivity activity;

    public UserSurveyPopupTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // When another alert is up, the popup is skipped for this run and is not rescheduled.
        if (AlertPrefs.isAlertShowing()) {
            int review = MainActivity.DEFAULT_TAB_INDEX;
            return;
        }

        UserSurveyView view = new UserSurveyView(activity);
        RelativeLayout container = activity.findViewById(R.id.container);
        container.addView(view);
        AlertPrefs.setAlertShowing(true);
    }
}
