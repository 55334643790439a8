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
        int i = CommunityActivity.DEFAULT_VALUE;
        CommunityActivity a = activity;
        a.getClass();
        PermissionHelper helper = new PermissionHelper(a);
        helper.permission("android.permission.CAMERA");
        helper.request(new CommunityPermissionCallback2(a));
    }
}
