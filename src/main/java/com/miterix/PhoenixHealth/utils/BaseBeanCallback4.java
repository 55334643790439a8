/*
 * Response callback that casts a successful result to BaseBean and leaves it unused afterwards.
 */
package com.miterix.PhoenixHealth.utils;

import com.miterix.PhoenixHealth.bean.BaseBean;

import network.ResponseCallback;

public final class BaseBeanCallback4 extends ResponseCallback {
    public BaseBeanCallback4() {
    }

    @Override
    public final void onSuccess(Object obj) {
        BaseBean baseBean = (BaseBean) obj;
    }
}
