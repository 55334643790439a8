/*
 * Receives the result of the avatar screen's permission request. On a full grant it opens the
 * system image picker with request code 1002, the same request the avatar dialog sends when
 * storage access is already held. A partial grant only shows a toast. On denial it reports the
 * failure, and it also opens the app settings when the user chose never to be asked again.
 */
package app.user.callbacks;

import android.content.Intent;

import com.miterix.PhoenixHealth.activity.user.UserInfoActivity;
import com.miterix.PhoenixHealth.utils.ToastUtils;
import permission.PermissionCallback;
import permission.PermissionHelper;

import java.io.File;
import java.util.ArrayList;

public final class UserInfoPermissionListener implements PermissionCallback {
    public final UserInfoActivity activity;

    public UserInfoPermissionListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionResult(boolean granted) {
        if (granted) {
            File capturePic = UserInfoActivity.captureFile;
            Intent intent = new Intent();
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            // The picked image comes back to the activity's onActivityResult under request code
            // 1002.
            activity.startActivityForResult(intent, 1002);
        } else {
            ToastUtils.show("获取权限成功，部分权限未正常授予");
        }
    }

    @Override
    public final void onPermissionDeniedResult(ArrayList permissions, boolean neverAsk) {
        // neverAsk means the system prompt will not appear again, so the user is sent to the
        // settings page for the listed permissions.
        if (neverAsk) {
            ToastUtils.show("被拒绝授权，请手动授予存储和拍照权限");
            PermissionHelper.openSettings(activity, permissions);
        } else {
            ToastUtils.show("获取存储和拍照权限失败");
        }
    }
}
