package app.home.listeners;

import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;
import com.miterix.PhoenixHealth.bean.UserInfo;
import com.miterix.PhoenixHealth.utils.UserPrefs;

import network.ResponseCallback;

public final class LiveUserInfoCallback extends ResponseCallback {
    public final LiveDetailActivity activity;

    public LiveUserInfoCallback(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object obj) {
        UserInfo data = (UserInfo) obj;
        LiveDetailActivity a = activity;
        a.userSession.setUserName(data.nickname);
        String headPic = data.headImgUrl;

        UserPrefs userPref = a.userSession;
        userPref.prefs.putString("headPic", headPic);
        userPref.setHasBindWx(data.hasBindWx);

        String name = userPref.getUserName();
        if (name != null) {
            a.tipView.setText(name + "来了");
            a.showVisitorTip();
        }
    }
}
