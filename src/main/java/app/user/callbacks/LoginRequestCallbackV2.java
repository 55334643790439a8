/*
 * Same success handling as LoginRequestCallback: a sent-successfully toast, then focus moves to
 * the activity's codeInput field.
 */
package app.user.callbacks;

import com.miterix.PhoenixHealth.activity.user.LoginActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.ToastUtils;

import network.ResponseCallback;

public final class LoginRequestCallbackV2 extends ResponseCallback {

    public final LoginActivity activity;

    public LoginRequestCallbackV2(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // The cast throws ClassCastException if the response is not a BaseBean.
        BaseBean model = (BaseBean) data;
        ToastUtils.show("发送成功,请注意查收");
        activity.codeInput.requestFocus();
    }

}
