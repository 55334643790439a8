package com.miterix.PhoenixHealth.utils;

import com.miterix.PhoenixHealth.bean.AdObject;

import network.ResponseCallback;

public final class AdDataCallback extends ResponseCallback {

    public final AdTracker.AdListener callback;

    public AdDataCallback(AdLoader.AdLoadCallback callback) {
        super();
        this.callback = callback;
    }

    // stores the loaded ad on the loader that requested it
    @Override
    public final void onSuccess(Object o) {
        AdObject data = (AdObject) o;
        if (callback != null) {
            AdLoader.AdLoadCallback listener = (AdLoader.AdLoadCallback) callback;
            if (data != null) {
                listener.owner.ad = data;
            }
        }
    }

}
