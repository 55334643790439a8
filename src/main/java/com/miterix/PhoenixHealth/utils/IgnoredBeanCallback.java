/*
 * Casts a successful response to BaseBean and otherwise discards it.
 */
package com.miterix.PhoenixHealth.utils;

import com.miterix.PhoenixHealth.bean.BaseBean;

import network.ResponseCallback;

public final class IgnoredBeanCallback extends ResponseCallback {
    @Override
    public final void onSuccess(Object o) {
        BaseBean data = (BaseBean) o;
    }
}
