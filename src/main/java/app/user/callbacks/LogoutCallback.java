/*
 * Local sign-out after the logout request succeeds. It clears login flags and profile keys in
 * preferences, drops the token from AppContainer's header map, stops all Jzvd players, clears the
 * current course file, broadcasts a logout LoginEvent and closes the settings screen.
 */
package app.user.callbacks;

import android.os.Handler;

import cn.jzvd.Jzvd;

import com.miterix.PhoenixHealth.activity.user.SettingActivity;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.utils.SharedPrefs;
import com.miterix.PhoenixHealth.utils.ToastUtils;
import app.AppContainer;
import app.event.LoginEvent;
import org.greenrobot.eventbus.EventBus;

import network.ResponseCallback;

/**
 * 退出回调
 */
public final class LogoutCallback extends ResponseCallback {

    private final SettingActivity activity;

    public LogoutCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        ToastUtils.show("退出登录成功");
        SharedPrefs prefs = activity.userInfo.prefs;
        prefs.putBoolean("isLogin", false);
        prefs.putBoolean("isVip", false);
        prefs.remove("token");
        prefs.remove("headPic");
        prefs.remove("userName");
        prefs.remove("sex");
        AppContainer.instance.headers.remove("token");
        Jzvd.releaseAllVideos();
        BaseActivity.currentCourseFile = null;
        EventBus.getDefault().post(new LoginEvent("logout"));
        // A zero delay still defers finish() to a later turn of this thread's looper instead of
        // running it inside the callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
               activity.finish();
            }
        }, 0);
    }
}
