/*
 * Receives the outcome of the feedback screen's permission request. A full grant opens the picture
 * selector, and a partial grant only shows a toast. A denial either sends the user to the app
 * settings or just reports the failure.
 */
package app.user.callbacks;

import com.miterix.PhoenixHealth.activity.user.FeedBackActivity;
import com.miterix.PhoenixHealth.utils.ToastUtils;
import permission.PermissionCallback;
import permission.PermissionHelper;

import java.util.ArrayList;

public final class FeedBackPermissionCallback implements PermissionCallback {
    public final FeedBackActivity activity;

    public FeedBackPermissionCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionResult(boolean granted) {
        if (granted) {
            FeedBackActivity.openPictureSelector(activity);
        } else {
            ToastUtils.show("获取权限成功，部分权限未正常授予");
        }
    }

    @Override
    public final void onPermissionDeniedResult(ArrayList permissions, boolean neverAsk) {
        // neverAsk means the system will not show the prompt again, so the settings page for the
        // denied permissions is the only way left to grant them.
        if (neverAsk) {
            ToastUtils.show("被拒绝授权，请手动授予存储和拍照权限");
            PermissionHelper.openSettings(activity, permissions);
        } else {
            ToastUtils.show("获取存储和拍照权限失败");
        }
    }
}
