/*
 * Success callback for the questionnaire upload started after a phone-binding login. It deletes
 * "user_survey_qid" from the activity's prefs, so the login code finds nothing more to send.
 */
package app.user.callbacks;

import com.miterix.PhoenixHealth.activity.user.BindPhoneActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import network.ResponseCallback;

public final class SurveyUpdateCallback extends ResponseCallback {
    public final BindPhoneActivity activity;

    public SurveyUpdateCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleLoginResult(Object result) {
        BaseBean baseBean = (BaseBean) result;
        activity.prefs.remove("user_survey_qid");
    }
}
