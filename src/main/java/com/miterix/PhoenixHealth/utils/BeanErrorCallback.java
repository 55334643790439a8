/*
 * Casts a successful response to BaseBean and ignores it. Errors are passed unchanged to
 * ResponseCallback's default onError.
 */
package com.miterix.PhoenixHealth.utils;

import android.content.Context;

import com.miterix.PhoenixHealth.bean.BaseBean;

import api.ApiError;
import network.ResponseCallback;

public final class BeanErrorCallback extends ResponseCallback {
    @Override
    public final void onError(Context context, ApiError error) {
        super.onError(context, error);
    }

    @Override
    public final void onSuccess(Object o) {
        BaseBean data = (BaseBean) o;
    }
}
