/*
 * Callback for fire-and-forget requests; a successful response is accepted and ignored.
 */
package app.home.operation;

import com.miterix.PhoenixHealth.bean.BaseBean;

import network.ResponseCallback;

public final class ActionCallback extends ResponseCallback<BaseBean> {

    @Override
    public void onSuccess(BaseBean result) {
    }

}
