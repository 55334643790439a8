/*
 * After the bind-phone verification code request succeeds, it confirms the send with a toast and
 * moves focus to the code field.
 */
package app.user.callbacks;

import com.miterix.PhoenixHealth.activity.user.BindPhoneActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.ToastUtils;

import network.ResponseCallback;

/**
 * 绑定手机，验证码发送回调
 */
public final class BindPhoneSentCallback extends ResponseCallback {

    private final BindPhoneActivity activity;

    public BindPhoneSentCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        // The BaseBean cast is the only use made of the result.
        BaseBean baseBean = (BaseBean) o;
        ToastUtils.show("发送成功,请注意查收");
        activity.codeEdit.requestFocus();
    }
}
