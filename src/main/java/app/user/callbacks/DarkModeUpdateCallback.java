/*
 * Success callback for the dark-mode upload started after a phone-binding login. It removes
 * "user_darkmode_cid" from the activity's prefs, so that value is not found for upload again.
 */
package app.user.callbacks;

import com.miterix.PhoenixHealth.activity.user.BindPhoneActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import network.ResponseCallback;

public final class DarkModeUpdateCallback extends ResponseCallback {
    public final BindPhoneActivity activity;

    public DarkModeUpdateCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleLoginResult(Object result) {
        BaseBean baseBean = (BaseBean) result;
        activity.prefs.remove("user_darkmode_cid");
    }
}
