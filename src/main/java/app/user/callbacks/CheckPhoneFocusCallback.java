/*
 * After the check-phone screen's verification code request succeeds, shows a toast saying the code
 * was sent. It then focuses the activity's code field so the user can enter the code at once.
 */
package app.user.callbacks;

import com.miterix.PhoenixHealth.activity.user.CheckPhoneActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.ToastUtils;
import network.ResponseCallback;

public final class CheckPhoneFocusCallback extends ResponseCallback {
    public final CheckPhoneActivity activity;

    public CheckPhoneFocusCallback(CheckPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleLoginResult(Object result) {
        BaseBean baseBean = (BaseBean) result;
        ToastUtils.show("发送成功,请注意查收");
        activity.codeEdit.requestFocus();
    }
}
