/*
 * Response callback for BaseBean requests that ignores the successful result.
 */
package app.home.ads;

import com.miterix.PhoenixHealth.bean.BaseBean;

import network.ResponseCallback;

public final class BaseBeanCallback extends ResponseCallback<BaseBean> {
    @Override
    public final void onSuccess(BaseBean response) {}
}
