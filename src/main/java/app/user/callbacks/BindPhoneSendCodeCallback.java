/*
 * On a successful send-code response during phone binding, shows a toast saying the code was sent.
 * It then moves input focus to the activity's code field so the user can type the code straight
 * away.
 */
package app.user.callbacks;

import com.miterix.PhoenixHealth.activity.user.BindPhoneActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.ToastUtils;
import network.ResponseCallback;

public final class BindPhoneSendCodeCallback extends ResponseCallback {
    public final BindPhoneActivity activity;

    public BindPhoneSendCodeCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleLoginResult(Object result) {
        BaseBean baseBean = (BaseBean) result;
        ToastUtils.show("发送成功,请注意查收");
        activity.codeEdit.requestFocus();
    }
}
