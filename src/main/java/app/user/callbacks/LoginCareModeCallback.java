/*
 * After the server confirms, it removes the user_caremode_cid key from the login screen's
 * preferences; the BaseBean result itself is not read.
 */
package app.user.callbacks;

import com.miterix.PhoenixHealth.activity.user.LoginActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;

import network.ResponseCallback;

/**
 * 清除关怀模式标记回调
 */
public final class LoginCareModeCallback extends ResponseCallback {

    private final LoginActivity activity;

    public LoginCareModeCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        BaseBean bean = (BaseBean) o;
        activity.prefs.remove("user_caremode_cid");
    }
}
