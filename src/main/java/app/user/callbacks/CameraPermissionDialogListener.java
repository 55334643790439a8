/*
 * Confirm-button listener for the camera rationale dialog. When tapped, it requests the CAMERA
 * permission through PermissionHelper and hands the outcome to UserInfoPermissionCallback.
 */
package app.user.callbacks;

import android.content.DialogInterface;

import com.miterix.PhoenixHealth.activity.user.UserInfoActivity;
import permission.PermissionHelper;

import java.io.File;

public final class CameraPermissionDialogListener implements DialogInterface.OnClickListener {
    public final UserInfoActivity activity;

    public CameraPermissionDialogListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        File capturePic = UserInfoActivity.captureFile;
        // A new helper is built on each tap, so no request state carries over between dialog
        // clicks.
        PermissionHelper permissionHelper = new PermissionHelper(activity);
        permissionHelper.addPermission("android.permission.CAMERA");
        permissionHelper.request(new UserInfoPermissionCallback(activity));
    }
}
