/*
 * After the SMS code for changing the phone number is sent, it shows a confirmation toast and
 * moves focus to smsCodeInput.
 */
package app.user.callbacks;

import com.miterix.PhoenixHealth.activity.user.ResetPhoneActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.ToastUtils;

import network.ResponseCallback;

/**
 * 换绑手机号短信发送回调
 */
public final class ResetPhoneCodeCallback extends ResponseCallback {

    private final ResetPhoneActivity activity;

    public ResetPhoneCodeCallback(ResetPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        // The BaseBean cast is the only use made of the result.
        BaseBean baseBean = (BaseBean) o;
        ToastUtils.show("发送成功,请注意查收");
        activity.smsCodeInput.requestFocus();
    }
}
