/*
 * Response callback for BaseBean results that does nothing on success; every other callback is
 * inherited from ResponseCallback.
 */
package app.ui.listeners2;

import com.miterix.PhoenixHealth.bean.BaseBean;

import network.ResponseCallback;

public final class BaseBeanCallback extends ResponseCallback<BaseBean> {
    public BaseBeanCallback() {
        super();
    }

    @Override
    public final void onSuccess(BaseBean response) {
        // 响应内容不做处理
    }
}
