/*
 * Handles the login response. When a token is present, it saves the session to the "SP"
 * preferences, adds the token to the shared request headers, runs LoginActivity's sync and save
 * steps, posts a LoginEvent and schedules CloseActivityRunnable. When there is no token but there
 * is an openId, it opens phone binding instead.
 */
package app.user.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import com.miterix.PhoenixHealth.activity.user.BindPhoneActivity;
import com.miterix.PhoenixHealth.activity.user.LoginActivity;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.LoginObject;
import com.miterix.PhoenixHealth.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import app.AppContainer;
import app.event.LoginEvent;
import network.ResponseCallback;

public final class LoginSuccessCallback extends ResponseCallback {
    public final LoginActivity activity;

    public LoginSuccessCallback(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleSuccess(Object o) {
        LoginObject response = (LoginObject) o;
        String accessToken = response.token;
        if (null != accessToken) {
            ToastUtils.show("登录成功");
            SharedPreferences.Editor editor = BaseApplication.context.getSharedPreferences("SP", Context.MODE_PRIVATE).edit();
            editor.apply();
            // Each put is followed by apply, so every value is written asynchronously and none
            // waits on the others.
            editor.putString("token", accessToken).apply();
            // The token goes into the shared header map before the sync and save calls below run.
            AppContainer.instance.headers.put("token", accessToken);
            editor.putBoolean("isLogin", true).apply();
            editor.putString("phone", response.phone).apply();
            editor.putBoolean("isVip", response.vip).apply();
            LoginActivity.syncSurveyUser(activity);
            LoginActivity.syncCareModeUser(activity);
            LoginActivity.syncDarkModeUser(activity);
            LoginActivity.saveClientInfo(activity);
            EventBus.getDefault().post(new LoginEvent("login"));
            // Handler() binds to the current thread's looper, so even with a zero delay the
            // runnable waits until this callback has returned.
            new Handler().postDelayed(new CloseActivityRunnable(this), 0);
        } else if (null != response.openId) {
            // No token yet: the account still needs a phone number bound to this openId
            Intent intent = new Intent(activity, BindPhoneActivity.class);
            intent.putExtra("openId", response.openId);
            // Request code 1000 marks the binding result for LoginActivity's onActivityResult. If
            // neither a token nor an openId is present, nothing happens.
            activity.startActivityForResult(intent, 1000);
        }
    }
}
