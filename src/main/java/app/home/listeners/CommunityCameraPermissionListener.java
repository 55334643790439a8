/*
 * Positive-button handler of CommunityActivity's camera explanation dialog. It asks for
 * android.permission.CAMERA through PermissionHelper and hands the outcome to
 * CommunityPermissionCallback2. The dialog and the which index are not used.
 */
package app.home.listeners;

import android.content.DialogInterface;

import com.miterix.PhoenixHealth.activity.home.CommunityActivity;

import permission.PermissionHelper;

public final class CommunityCameraPermissionListener implements DialogInterface.OnClickListener {
    public final CommunityActivity activity;

    public CommunityCameraPermissionListener(CommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.getClass();
        PermissionHelper helper = new PermissionHelper(activity);
        helper.permission("android.permission.CAMERA");
        helper.request(new CommunityPermissionCallback2(activity));
    }
}
