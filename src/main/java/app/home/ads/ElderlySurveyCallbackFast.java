/*
 * Survey response handler for the faster path: qualifying age brackets lead, 5000 ms later, to
 * ElderlySurveyRunnableFast showing the care-mode guide on the held MainActivity.
 */
package app.home.ads;

import android.os.Handler;

import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.bean.UserSurveyObject;

import network.ResponseCallback;

public final class ElderlySurveyCallbackFast extends ResponseCallback {
    public final MainActivity activity;

    @Override
    public final void onSuccess(Object obj) {
        // Matching is exact, so a null age or any other bracket, such as "46-50", schedules
        // nothing.
        UserSurveyObject object = (UserSurveyObject) obj;
        String age = object.age;
        // 年龄在51岁以上的用户延迟后显示关怀模式提示
        if (age != null && (age.equals("51-55") || age.equals("56-60") || age.equals("61-65")
                || age.equals("65+"))) {
            (new Handler()).postDelayed(new ElderlySurveyRunnableFast(this), (long)5000);
        }
    }

    public ElderlySurveyCallbackFast(MainActivity activity) {
        this.activity = activity;
    }
}
