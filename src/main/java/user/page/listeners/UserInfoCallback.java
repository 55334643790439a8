/*
 * Saves a fetched user profile into the fragment's session and its SharedPrefs, then has the
 * fragment redraw its user info.
 */
package user.page.listeners;

import com.miterix.PhoenixHealth.bean.UserInfo;
import com.miterix.PhoenixHealth.ui.user.UserFragment;
import com.miterix.PhoenixHealth.utils.SharedPrefs;

import network.ResponseCallback;

public final class UserInfoCallback extends ResponseCallback {

    public final UserFragment fragment;

    @Override
    public final void onSuccess(Object result) {
        UserInfo userInfo = (UserInfo) result;
        SharedPrefs prefs = fragment.session.prefs;
        fragment.session.setUserName(userInfo.nickname);
        prefs.putString("headPic", userInfo.headImgUrl);
        prefs.putString("sex", userInfo.gender);
        // Boolean.TRUE.equals turns a null hasBindWx or vip into false rather than throwing when
        // unboxing.
        fragment.session.setHasBindWx(Boolean.TRUE.equals(userInfo.hasBindWx));
        prefs.putBoolean("isVip", Boolean.TRUE.equals(userInfo.vip));
        // This call comes last, so the redraw reads the values just written above.
        fragment.refreshUserInfo();
    }

    public UserInfoCallback(UserFragment fragment) {
        this.fragment = fragment;
    }

}
