/*
 * Response callback whose success handler casts the result to BaseBean and otherwise does nothing.
 */
package com.miterix.PhoenixHealth.utils;

import com.miterix.PhoenixHealth.bean.BaseBean;

import network.ResponseCallback;

public final class BaseBeanCallback3 extends ResponseCallback {
    public BaseBeanCallback3() {
    }

    @Override
    public final void onSuccess(Object obj) {
        BaseBean baseBean = (BaseBean) obj;
    }
}
