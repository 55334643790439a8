/*
 * Handles the choice in the avatar picker dialog. Item 0 picks an image through the document
 * picker, and any other item takes a photo. Each branch first checks its permission and starts the
 * action at once if the permission is held. Otherwise it shows a non-cancellable rationale dialog,
 * whose confirm button is handled by StoragePermissionDialogListener or
 * CameraPermissionDialogListener.
 */
package app.user.callbacks;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;

import com.miterix.PhoenixHealth.activity.user.UserInfoActivity;
import permission.PermissionHelper;

import java.io.File;

public final class UserInfoAvatarDialogListener implements DialogInterface.OnClickListener {
    public final UserInfoActivity activity;

    public UserInfoAvatarDialogListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (which == 0) {
            File capturePic = UserInfoActivity.captureFile;
            // The gallery branch checks MANAGE_EXTERNAL_STORAGE. When it is held, the system
            // document picker opens filtered to images, and the chosen file returns to the
            // activity's onActivityResult with request code 1002.
            if (PermissionHelper.isGranted(activity, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                Intent intent = new Intent();
                // CATEGORY_OPENABLE limits the picker to documents that can be opened as a stream.
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                activity.startActivityForResult(intent, 1002);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("示例应用申请获取存储权限")
                        .setMessage("允许开启权限后，您可以从相册里选择图片并上传，完成更换头像操作")
                        .setCancelable(false)
                        .setPositiveButton("确定", new StoragePermissionDialogListener(activity));
                // Because setCancelable(false) was set, back presses and outside taps do not close
                // the dialog; only its confirm button does.
                AlertDialog dialog = builder.create();
                dialog.show();
                // For AlertDialog, getButton returns the button only after show(), so the styling
                // has to come after dialog.show().
                Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                positiveButton.setTextColor(Color.parseColor("#333333"));
                positiveButton.setBackgroundColor(Color.WHITE);
                positiveButton.setTextSize(18f);
            }
        } else {
            File capturePic = UserInfoActivity.captureFile;
            // Any which other than 0, for example 1, lands here. With CAMERA already granted, the
            // activity opens the camera directly.
            if (PermissionHelper.isGranted(activity, "android.permission.CAMERA")) {
                activity.openCamera();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("示例应用申请获取相机权限")
                        .setMessage("允许开启权限后，您可以拍摄照片并上传，完成更换头像操作")
                        .setCancelable(false)
                        .setPositiveButton("确定", new CameraPermissionDialogListener(activity));
                AlertDialog dialog = builder.create();
                dialog.show();
                // The camera rationale dialog gets the same button styling as the storage one:
                // dark text, white background, 18sp.
                Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                positiveButton.setTextColor(Color.parseColor("#333333"));
                positiveButton.setBackgroundColor(Color.WHITE);
                positiveButton.setTextSize(18f);
            }
        }
    }
}
