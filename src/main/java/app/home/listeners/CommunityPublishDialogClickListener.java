/*
 * Starts a new community post from the publish button. A logged-in user gets a chooser for camera
 * or local album, whose taps go to CommunityPermissionDialogListener; a guest is sent to
 * LoginActivity with request code 100.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.miterix.PhoenixHealth.activity.home.CommunityActivity;
import com.miterix.PhoenixHealth.activity.user.LoginActivity;

public final class CommunityPublishDialogClickListener implements View.OnClickListener {
    public final CommunityActivity activity;

    public CommunityPublishDialogClickListener(CommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.userPrefs.isLogin()) {
            // AlertDialog reports the tapped index, so order matters: 0 is the camera and 1 the
            // local album.
            String[] items = {"拍照", "本地相册"};
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("请选择：");
            builder.setItems(items, new CommunityPermissionDialogListener(activity));
            builder.create().show();
        }
        else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivityForResult(intent, 100);
        }
    }
}
