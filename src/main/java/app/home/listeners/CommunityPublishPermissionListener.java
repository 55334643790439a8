/*
 * Permission result handler for the community publish screen. A full grant opens the picture
 * selector, while a partial grant only shows a toast. A denial with never set shows a toast and
 * opens the settings helper with the denied permissions; any other denial only shows a failure
 * toast.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.activity.home.CommunityPublishActivity;
import com.miterix.PhoenixHealth.utils.ToastUtils;

import java.util.ArrayList;

import permission.PermissionCallback;
import permission.PermissionHelper;

public final class CommunityPublishPermissionListener implements PermissionCallback {
    public final CommunityPublishActivity activity;

    public CommunityPublishPermissionListener(CommunityPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionResult(boolean allGranted) {
        if (allGranted) {
            CommunityPublishActivity.openPictureSelector(activity);
        } else {
            ToastUtils.show("获取权限成功，部分权限未正常授予");
        }
    }

    @Override
    public void onPermissionDeniedResult(ArrayList permissions, boolean never) {
        if (never) {
            ToastUtils.show("被拒绝授权，请手动授予存储和拍照权限");
            // The denied permission list is passed along so the settings helper knows which
            // permissions were refused.
            PermissionHelper.openSettings(activity, permissions);
        } else {
            ToastUtils.show("获取存储和拍照权限失败");
        }
    }
}
