/*
 * Success callback for the questionnaire upload made from the login screen. On a successful reply
 * it removes "user_survey_qid" from the activity's prefs, so the answer is not found for upload
 * again.
 */
package app.user.callbacks;

import com.miterix.PhoenixHealth.activity.user.LoginActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import network.ResponseCallback;

public final class LoginSurveyUpdateCallback extends ResponseCallback {
    public final LoginActivity activity;

    public LoginSurveyUpdateCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleLoginResult(Object result) {
        BaseBean baseBean = (BaseBean) result;
        activity.prefs.remove("user_survey_qid");
    }
}
