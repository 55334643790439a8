/*
 * Response callback that casts a successful result to BaseBean and then does nothing more with it.
 */
package com.miterix.PhoenixHealth.utils;

import com.miterix.PhoenixHealth.bean.BaseBean;

import network.ResponseCallback;

public final class BaseBeanCallback6 extends ResponseCallback {
    public BaseBeanCallback6() {
    }

    @Override
    public final void onSuccess(Object obj) {
        BaseBean baseBean = (BaseBean) obj;
    }
}
