/*
 * Reacts to the result of a permission request made from the community screen. A true result flag
 * opens the gallery; a false one only shows a toast. On denial, a true flag shows a toast and
 * opens the settings screen for the denied permissions, while a false flag only shows a toast.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.activity.home.CommunityActivity;
import com.miterix.PhoenixHealth.utils.ToastUtils;

import java.util.ArrayList;

import permission.PermissionCallback;
import permission.PermissionHelper;

public final class CommunityPermissionCallback implements PermissionCallback
{
    public final CommunityActivity activity;

    @Override
    public final void onPermissionResult(boolean z)
    {
        // openGallery runs only on this branch; with a false flag the user gets a toast and no
        // gallery.
        if (z)
        {
            int i = CommunityActivity.DEFAULT_VALUE;
            activity.openGallery();
        }
        else
        {
            ToastUtils.show("获取权限成功，部分权限未正常授予");
        }
    }

    @Override
    public final void onPermissionDeniedResult(ArrayList list, boolean z)
    {
        // With a true flag the user is also sent to settings; otherwise the callback just reports
        // the failure.
        if (z)
        {
            ToastUtils.show("被拒绝授权，请手动授予存储和拍照权限");
            // The denied permission list is passed through to the settings helper.
            PermissionHelper.openSettings(this.activity, list);
        }
        else
        {
            ToastUtils.show("获取存储和拍照权限失败");
        }
    }

    public CommunityPermissionCallback(CommunityActivity activity)
    {
        this.activity = activity;
    }
}
