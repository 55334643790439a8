/*
 * Handles the reply to a user name change. On success it shows a toast, stores newName in the user
 * session and sets the alreadyChangeName preference to true. On failure it only shows a toast.
 */
package app.course.listeners;

import android.content.Context;

import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;
import com.miterix.PhoenixHealth.utils.ToastUtils;
import network.ResponseCallback;
import api.ApiError;

public final class CourseNameChangeCallback extends ResponseCallback {

    public final CourseFileActivity activity;
    public final String newName;

    public CourseNameChangeCallback(CourseFileActivity activity, String newName) {
        super();
        this.activity = activity;
        this.newName = newName;
    }

    @Override
    public void onSuccess(Object result) {
        ToastUtils.show("修改成功");
        activity.userSession.setUserName(newName);
        // The preference is set only on success, so a failed attempt does not mark the name as
        // changed.
        activity.preferences.putBoolean("alreadyChangeName", true);
    }

    @Override
    public void onFailure(Context context, ApiError info) {
        ToastUtils.show("修改失败");
    }
}
