/*
 * On a dialog button press, requests the manage-external-storage permission for the community
 * screen.
 */
package app.home.listeners;

import android.content.DialogInterface;

import com.miterix.PhoenixHealth.activity.home.CommunityActivity;

import permission.PermissionHelper;

public final class StoragePermissionDialogListener implements DialogInterface.OnClickListener {
  public final CommunityActivity activity;
  
  public StoragePermissionDialogListener(CommunityActivity communityActivity) {
    this.activity = communityActivity;
  }
  
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    PermissionHelper permissionHelper = new PermissionHelper(activity);
    // Only MANAGE_EXTERNAL_STORAGE is requested, whichever dialog button was pressed.
    permissionHelper.addPermission("android.permission.MANAGE_EXTERNAL_STORAGE");
    // The outcome goes to CommunityPermissionCallback, bound to the same activity.
    permissionHelper.request(new CommunityPermissionCallback(activity));
  }
}
