/*
 * Receives the response to the client-info upload and casts it to BaseBean without using it
 * further.
 */
package com.miterix.PhoenixHealth.service;

import com.miterix.PhoenixHealth.bean.BaseBean;

import network.ResponseCallback;

public final class ClientInfoCallback extends ResponseCallback {
    @Override
    public final void onSuccess(Object obj) {
        BaseBean value = (BaseBean) obj;
    }
}
