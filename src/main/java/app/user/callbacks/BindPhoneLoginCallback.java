/*
 * Handles a successful login response on the phone-binding screen. It stores the session in the
 * "SP" preferences and adds the token to the in-memory request headers. It then uploads each value
 * the user saved in the activity's SharedPrefs before logging in, announces the login on EventBus
 * and closes the screen. The follow-up requests run through the activity's presenter. Only their
 * success callbacks remove the stored keys, so a key stays in place until its upload succeeds.
 */
package app.user.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;


import com.miterix.PhoenixHealth.activity.user.BindPhoneActivity;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.bean.LoginObject;
import com.miterix.PhoenixHealth.utils.SharedPrefs;
import com.miterix.PhoenixHealth.utils.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import app.AppContainer;
import app.event.LoginEvent;
import network.ResponseCallback;

import java.util.HashMap;

public final class BindPhoneLoginCallback extends ResponseCallback {
    public final BindPhoneActivity activity;

    public BindPhoneLoginCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleLoginResult(Object result) {
        // The cast assumes the request was issued with LoginObject as its response type; any other
        // result type throws ClassCastException here.
        LoginObject loginData = (LoginObject) result;
        ToastUtils.show("登录成功");
        SharedPreferences prefs = BaseApplication.instance.getSharedPreferences("SP", 0);
        SharedPreferences.Editor sp = prefs.edit();
        sp.apply();
        sp.putString("token", loginData.token).apply();
        // AppContainer's headers map is updated directly rather than reread from preferences, so
        // the token is present there immediately.
        AppContainer.instance.headers.put("token", loginData.token);
        sp.putBoolean("isLogin", true).apply();
        sp.putString("phone", loginData.phone).apply();
        sp.putBoolean("isVip", loginData.vip).apply();
        sp.putBoolean("hasBindWx", true).apply();
        // countryCode is taken from the activity's current state, not from the login response.
        sp.putString("countryCode", activity.countryCode).apply();
        SharedPrefs sharedPrefs = activity.prefs;
        // Each of these blocks runs only when its key is non-null. For example, a stored qid of
        // "42" sends GET /questionnaire/update_user/42, and SurveyUpdateCallback then removes the
        // key.
        if (sharedPrefs.getString("user_survey_qid", null) != null) {
            String url = "/questionnaire/update_user/" + sharedPrefs.getString("user_survey_qid", null);
            activity.getPresenter().get(url, false, null, BaseBean.class).execute(new SurveyUpdateCallback(activity));
        }
        if (sharedPrefs.getString("user_caremode_cid", null) != null) {
            String url = "/care_mode/update_user/" + sharedPrefs.getString("user_caremode_cid", null);
            activity.getPresenter().get(url, false, null, BaseBean.class).execute(new CareModeUpdateCallback(activity));
        }
        if (sharedPrefs.getString("user_darkmode_cid", null) != null) {
            String url = "/dark_mode/update_user/" + sharedPrefs.getString("user_darkmode_cid", null);
            activity.getPresenter().get(url, false, null, BaseBean.class).execute(new DarkModeUpdateCallback(activity));
        }
        // clientId and source are posted together. source is whatever is stored, possibly null.
        // EmptyResultCallback is not given the activity, so no key is cleared after this post.
        if (sharedPrefs.getString("user_client_id", null) != null) {
            HashMap params = new HashMap();
            params.put("clientId", sharedPrefs.getString("user_client_id", null));
            params.put("source", sharedPrefs.getString("user_source", null));
            activity.getPresenter().post("/user/save_client_info", false, params, BaseBean.class).execute(new EmptyResultCallback());
        }
        // The event is posted before finish(). Result code 1000 with an empty Intent is what the
        // calling screen receives.
        EventBus.getDefault().post(new LoginEvent("login"));
        activity.setResult(1000, new Intent());
        activity.finish();
    }
}
