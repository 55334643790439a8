/*
 * Response handler that casts the result to BaseBean and shows a success toast telling the user to
 * expect an incoming phone call.
 */
package app.user.callbacks;

import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.ToastUtils;

import network.ResponseCallback;

public final class RequestSuccessCallback extends ResponseCallback {
    @Override
    public void onSuccess(Object data) {
        BaseBean model = (BaseBean) data;
        ToastUtils.show("请求成功，请注意接听来电");
    }

}
