/*
 * Forwards a loaded AdObject to the AdTracker.AdListener supplied at construction.
 */
package com.miterix.PhoenixHealth.utils;

import com.miterix.PhoenixHealth.bean.AdObject;

import network.ResponseCallback;

public final class AdDataCallback extends ResponseCallback {

    public final AdTracker.AdListener callback;

    public AdDataCallback(AdTracker.AdListener callback) {
        super();
        this.callback = callback;
    }

    // hands the loaded ad to the listener that requested it
    @Override
    public final void onSuccess(Object o) {
        AdObject data = (AdObject) o;
        // Nothing is delivered when either the listener or the ad is null, so the listener is
        // never called with null.
        if (callback != null) {
            AdTracker.AdListener listener = callback;
            if (data != null) {
                listener.adCallback(data);
            }
        }
    }

}
