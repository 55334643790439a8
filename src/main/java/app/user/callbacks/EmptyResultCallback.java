/*
 * Response callback that accepts a success result, casts it to BaseBean and does nothing else with
 * it.
 */
package app.user.callbacks;

import com.miterix.PhoenixHealth.bean.BaseBean;

import network.ResponseCallback;

/**
 * 空结果回调
 */
public final class EmptyResultCallback extends ResponseCallback {

    @Override
    public void onSuccess(Object o) {
        BaseBean baseBean = (BaseBean) o;
    }
}
