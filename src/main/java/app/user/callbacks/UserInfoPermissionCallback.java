/*
 * Handles permission results for the user info screen. It opens the camera only when every
 * requested permission was granted, and otherwise explains the outcome with a toast.
 */
package app.user.callbacks;

import com.miterix.PhoenixHealth.activity.user.UserInfoActivity;
import com.miterix.PhoenixHealth.utils.ToastUtils;

import java.util.ArrayList;

import permission.PermissionCallback;
import permission.PermissionHelper;

public final class UserInfoPermissionCallback implements PermissionCallback {
    public final UserInfoActivity activity;

    public UserInfoPermissionCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionResult(final boolean isAllGranted) {
        if (isAllGranted) {
            activity.openCamera();
        } else {
            // When permissions are only partly granted, the camera is not opened.
            ToastUtils.show("获取权限成功，部分权限未正常授予");
        }
    }

    @Override
    public void onPermissionDeniedResult(final ArrayList<String> permissions, final boolean isHasFailPermission) {
        // When the flag is set, the user is told to grant storage and camera access by hand and
        // the settings screen opens for the denied permissions. Otherwise only a failure toast
        // appears.
        if (isHasFailPermission) {
            ToastUtils.show("被拒绝授权，请手动授予存储和拍照权限");
            PermissionHelper.openSettings(activity, permissions);
        } else {
            ToastUtils.show("获取存储和拍照权限失败");
        }
    }
}
