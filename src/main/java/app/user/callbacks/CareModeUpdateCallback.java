/*
 * Success callback for the care-mode upload started after a phone-binding login. It deletes
 * "user_caremode_cid" from the activity's prefs, so the login code no longer finds a value to
 * send.
 */
package app.user.callbacks;

import com.miterix.PhoenixHealth.activity.user.BindPhoneActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import network.ResponseCallback;

public final class CareModeUpdateCallback extends ResponseCallback {
    public final BindPhoneActivity activity;

    public CareModeUpdateCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleLoginResult(Object result) {
        BaseBean baseBean = (BaseBean) result;
        activity.prefs.remove("user_caremode_cid");
    }
}
