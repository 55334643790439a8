/*
 * Decides what tapping the add-media button does in feedback. If the camera or
 * MANAGE_EXTERNAL_STORAGE permission is missing, it shows a non-cancelable explanation dialog
 * whose confirm button requests both through PermissionHelper and hands the outcome to
 * FeedBackPermissionCallback. If both are granted, it opens the picture selector at once.
 */
package app.user.callbacks;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.miterix.PhoenixHealth.activity.user.FeedBackActivity;

import permission.PermissionHelper;

/**
 * 获取反馈权限监听
 */
public final class FeedbackPermissionClickListener implements View.OnClickListener {

    private final FeedBackActivity activity;

    public FeedbackPermissionClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String[] permissions = new String[1];
        permissions[0] = Manifest.permission.CAMERA;
        // Either permission missing is enough to show the dialog; camera is checked with the array
        // form and storage with the single-string form.
        if (!PermissionHelper.isGranted(activity, permissions) ||
                !PermissionHelper.isGranted(activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            //首先获取相机与外部存储权限
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // Not cancelable and with only a positive button set, so the confirm button is the
            // only way to close it.
            builder.setTitle("青禾医护申请获取相机与存储权限")
                    .setMessage("允许开启权限后，您可以在意见反馈中拍摄照片或视频发送给我们，或者从相册里选择图片或视频发送给我们，以便我们准确理解您的反馈内容，并为您提供更好的服务")
                    .setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            PermissionHelper helper = new PermissionHelper(activity);
                            helper.addPermission(Manifest.permission.CAMERA);
                            helper.addPermission(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                            helper.request(new FeedBackPermissionCallback(activity));
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
            // The button is fetched after show() because AlertDialog creates its buttons only when
            // the dialog is shown.
            Button btnPositive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            //设置按钮文本颜色
            btnPositive.setTextColor(Color.parseColor("#333333"));
            btnPositive.setBackgroundColor(Color.WHITE);
            btnPositive.setTextSize(18);
        } else {
            FeedBackActivity.openPictureSelector(activity);
        }
    }
}
