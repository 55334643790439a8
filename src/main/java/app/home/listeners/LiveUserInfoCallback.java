/*
 * Handles the user-info response on the live page. It copies the nickname, head image URL and
 * hasBindWx flag into userSession, then shows a "<name> has arrived" tip through showVisitorTip.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;
import com.miterix.PhoenixHealth.bean.UserInfo;

import network.ResponseCallback;

public final class LiveUserInfoCallback extends ResponseCallback {
    public final LiveDetailActivity activity;

    public LiveUserInfoCallback(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object obj) {
        UserInfo data = (UserInfo) obj;
        activity.userSession.setUserName(data.nickname);
        String headPic = data.headImgUrl;

        activity.userSession.prefs.putString("headPic", headPic);
        activity.userSession.setHasBindWx(data.hasBindWx);

        // The name is read back from userSession rather than from the response, and a null name
        // skips the tip.
        String name = activity.userSession.getUserName();
        if (name != null) {
            activity.tipView.setText(name + "来了");
            activity.showVisitorTip();
        }
    }
}
