/*
 * Decides from the survey response whether the user still needs the survey. A missing or empty age
 * schedules the survey popup five seconds later, but only on the 1st, 2nd, 3rd or 10th app open as
 * counted in "OpenNum". A present age marks the survey finished in prefs.
 */
package app.home.ads;

import android.os.Handler;
import android.os.Looper;

import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.bean.UserSurveyObject;

import network.ResponseCallback;

public final class UserSurveyCheckCallback extends ResponseCallback<UserSurveyObject> {

    public UserSurveyCheckCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

    public final MainActivity activity;

    @Override
    public final void onSuccess(UserSurveyObject response) {
        String age = response.age;

        if (age == null || age.equals("")) {
            // A missing count defaults to -1, which matches none of the chosen opens, so no popup
            // is scheduled.
            Integer openCount = activity.prefs.prefs.getInt("OpenNum", -1);

            if (openCount == 1 || openCount == 2 || openCount == 3 || openCount == 10) {
                new Handler(Looper.getMainLooper()).postDelayed(new UserSurveyPopupTask(activity), 5000L);
            }
        } else {
            activity.prefs.putBoolean("finish_user_survey", true);
        }
    }
}
