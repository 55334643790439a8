/*
 * Reports the result of a nickname change on the community screen; on success it stores the new
 * name in the user prefs and sets the communityAlreadyChangeName flag in the activity's storage.
 */
package app.home.listeners;

import android.content.Context;

import com.miterix.PhoenixHealth.activity.home.CommunityActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.ToastUtils;

import api.ApiError;
import network.ResponseCallback;

/**
 * @desc 社区页面 修改用户名回调
 */
public final class CommunityNameChangeCallback extends ResponseCallback<BaseBean> {
    public final CommunityActivity activity;
    public final String newName;
    public CommunityNameChangeCallback(CommunityActivity activity, String newName) {
        this.activity = activity;
        this.newName = newName;
    }

    @Override
    public void onResult(BaseBean baseBean) {
        ToastUtils.show("修改成功");
        activity.userPrefs.setUserName(newName);
        // The flag is set only on success; a failed change only shows a toast and leaves both the
        // name and the flag untouched.
        activity.storage.putBoolean("communityAlreadyChangeName", true);
    }

    @Override
    public void onError(Context context, ApiError error) {
        ToastUtils.show("修改失败");
    }
}
