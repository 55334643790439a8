/*
 * A dialog button listener that asks for the manage-external-storage permission through
 * PermissionHelper and passes the result to UserInfoPermissionListener.
 */
package app.user.callbacks;

import android.Manifest;
import android.content.DialogInterface;

import com.miterix.PhoenixHealth.activity.user.UserInfoActivity;

import permission.PermissionHelper;

public final class StoragePermissionDialogListener implements DialogInterface.OnClickListener {
    public final UserInfoActivity activity;

    public StoragePermissionDialogListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        PermissionHelper permissionHelper = new PermissionHelper(activity);
        permissionHelper.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        permissionHelper.request(new UserInfoPermissionListener(activity));
    }
}
