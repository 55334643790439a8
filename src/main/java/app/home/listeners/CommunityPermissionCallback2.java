/*
 * Acts on the outcome of a permission request made for CommunityActivity. When all permissions are
 * granted it opens the camera; partial success or denial shows a toast instead. A permanent denial
 * also sends the user to the settings screen for the listed permissions.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.activity.home.CommunityActivity;
import com.miterix.PhoenixHealth.utils.ToastUtils;

import java.util.ArrayList;

import permission.PermissionCallback;
import permission.PermissionHelper;

public final class CommunityPermissionCallback2 implements PermissionCallback {

    public final CommunityActivity activity;

    public CommunityPermissionCallback2(CommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionResult(boolean allGranted) {
        if (allGranted) {
            //全部权限都授予
            int i = CommunityActivity.DEFAULT_VALUE;
            activity.openCamera();
        } else {
            //权限未正常授予
            ToastUtils.show("获取权限成功，部分权限未正常授予");
        }
    }

    @Override
    public void onPermissionDeniedResult(ArrayList permissions, boolean permanentlyDenied) {
        // A permanently denied permission can no longer be requested with the system dialog, so
        // the settings page is the only remaining route.
        if (permanentlyDenied) {
            ToastUtils.show("被拒绝授权，请手动授予存储和拍照权限");
            PermissionHelper.openSettings(activity, permissions);
        } else {
            //获取权限失败
            ToastUtils.show("获取存储和拍照权限失败");
        }
    }
}
