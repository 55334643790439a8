/*
 * A response callback that ignores the body and only shows a toast asking the user to answer the
 * incoming call once the request succeeds.
 */
package app.user.callbacks;

import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.ToastUtils;
import network.ResponseCallback;

public final class CallRequestCallback2 extends ResponseCallback {

    @Override
    public final void handleLoginResult(Object result) {
        BaseBean baseBean = (BaseBean) result;
        ToastUtils.show("请求成功，请注意接听来电");
    }
}
