/*
 * Response callback that casts each successful result to BaseBean and takes no further action.
 */
package com.miterix.PhoenixHealth.utils;

import com.miterix.PhoenixHealth.bean.BaseBean;

import network.ResponseCallback;

public final class BaseBeanCallback5 extends ResponseCallback {
    public BaseBeanCallback5() {
    }

    @Override
    public final void onSuccess(Object obj) {
        BaseBean baseBean = (BaseBean) obj;
    }
}
