/*
 * Copies the fetched user profile into the activity's UserPrefs (nickname, avatar URL, the
 * hasBindWx flag and the VIP flag) and then asks the activity to show the nickname dialog.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.activity.home.CommunityActivity;
import com.miterix.PhoenixHealth.bean.UserInfo;
import com.miterix.PhoenixHealth.utils.UserPrefs;

import network.ResponseCallback;

/**
 * @desc 社区页面 请求个人信息回调
 */
public final class CommunityUserInfoCallback extends ResponseCallback<UserInfo> {
    public final CommunityActivity activity;
    public CommunityUserInfoCallback(CommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(UserInfo result) {
        activity.userPrefs.setUserName(result.nickname);
        UserPrefs userPrefs = activity.userPrefs;
        // The avatar and the VIP flag are written straight to prefs under headPic and isVip, while
        // the name and the Wx binding go through setters.
        userPrefs.prefs.putString("headPic", result.headImgUrl);
        userPrefs.setHasBindWx(result.hasBindWx);
        userPrefs.prefs.putBoolean("isVip", result.vip);
        activity.showNicknameDialog();
    }
}
