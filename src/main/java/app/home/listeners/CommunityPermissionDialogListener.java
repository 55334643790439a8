/*
 * Handles a choice from a CommunityActivity dialog list: index 0 takes the camera path, and any
 * other index takes the gallery path. If the needed permission is already granted, it opens the
 * camera or gallery directly. Otherwise it shows a non-cancelable explanation dialog whose confirm
 * button starts the matching permission request, then restyles that button.
 */
package app.home.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.Button;

import com.miterix.PhoenixHealth.activity.home.CommunityActivity;

import permission.PermissionHelper;

public final class CommunityPermissionDialogListener implements DialogInterface.OnClickListener {
    public final CommunityActivity activity;

    public CommunityPermissionDialogListener(CommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only index 0 means camera; every other index, not just 1, goes to the gallery branch.
        if (which == 0) {
            activity.getClass();
            if (PermissionHelper.isGranted(activity, "android.permission.CAMERA")) {
                activity.openCamera();
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // Because the dialog cannot be cancelled, confirm is the only way out, and its
            // listener requests the camera permission.
            builder.setTitle("青禾医声申请获取相机权限").setMessage("允许开启权限后，您可以拍摄照片或视频，上传至话题页面，参与话题讨论").setCancelable(false).setPositiveButton("确定", new CommunityCameraPermissionListener(activity));
            AlertDialog dialog2 = builder.create();
            dialog2.show();
            // AlertDialog buttons can be fetched only after show(), so the styling has to come
            // after it.
            Button btn = dialog2.getButton(AlertDialog.BUTTON_POSITIVE);
            btn.setTextColor(Color.parseColor("#333333"));
            btn.setBackgroundColor(Color.WHITE);
            btn.setTextSize(18.0f);
        } else {
            activity.getClass();
            // Gallery access is gated on MANAGE_EXTERNAL_STORAGE; the dialog below hands confirm
            // to StoragePermissionDialogListener.
            if (PermissionHelper.isGranted(activity, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                activity.openGallery();
                return;
            }
            AlertDialog.Builder builder2 = new AlertDialog.Builder(activity);
            builder2.setTitle("青禾医声申请获取存储权限").setMessage("允许开启权限后，您可以从相册里选择图片或视频，上传至话题页面，参与话题讨论").setCancelable(false).setPositiveButton("确定", new StoragePermissionDialogListener(activity));
            AlertDialog dialog3 = builder2.create();
            dialog3.show();
            Button btn2 = dialog3.getButton(AlertDialog.BUTTON_POSITIVE);
            btn2.setTextColor(Color.parseColor("#333333"));
            btn2.setBackgroundColor(Color.WHITE);
            btn2.setTextSize(18.0f);
        }
    }
}
