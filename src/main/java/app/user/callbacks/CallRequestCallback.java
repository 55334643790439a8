/*
 * Shows a toast once the incoming-call request succeeds; the BaseBean result is cast but not
 * otherwise read.
 */
package app.user.callbacks;

import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.ToastUtils;

import network.ResponseCallback;

/**
 * 申请来电回调
 */
public final class CallRequestCallback extends ResponseCallback {

    public CallRequestCallback() {
        // Do nothing
    }

    @Override
    public void onSuccess(Object o) {
        BaseBean bean = (BaseBean) o;
        ToastUtils.show("请求成功，请注意接听来电");
    }
}
