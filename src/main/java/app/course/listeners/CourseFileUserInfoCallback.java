/*
 * Stores the fetched user profile in the activity's user session, then asks the activity to prompt
 * for a nickname.
 */
package app.course.listeners;

import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;
import com.miterix.PhoenixHealth.bean.UserInfo;
import com.miterix.PhoenixHealth.utils.UserPrefs;

import network.ResponseCallback;

public final class CourseFileUserInfoCallback extends ResponseCallback {

    public final CourseFileActivity activity;

    public CourseFileUserInfoCallback(CourseFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        UserInfo value = (UserInfo) object;
        activity.userSession.setUserName(value.nickname);
        UserPrefs userSession = activity.userSession;
        userSession.prefs.putString("headPic", value.headImgUrl);
        userSession.setHasBindWx(value.hasBindWx);
        userSession.prefs.putBoolean("isVip", value.vip);
        // Runs last, once the session already holds the new nickname, head picture, WeChat binding
        // and VIP flag.
        activity.promptNickname();
    }
}
