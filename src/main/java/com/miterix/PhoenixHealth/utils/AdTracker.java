/*
 * Reports ad impressions and clicks to the server by ad id. Both reports send a GET that expects a
 * BaseBean response and pass it to a callback that ignores the result. They share one ApiRequest
 * that is created on first use.
 */
package com.miterix.PhoenixHealth.utils;

import android.content.Context;

import androidx.camera.core.StringJoins;

import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.AdObject;
import com.miterix.PhoenixHealth.bean.BaseBean;

import network.ApiRequest;
import network.ResponseCallback;

public final class AdTracker {
    public final Context context;
    public ApiRequest request;

    public AdTracker(Context context) {
        androidx.appcompat.widget.AppHelpers.getSharedPreferences(BaseApplication.context, "SP", 0);
        this.context = context;
    }

    /**
     * Creates the request on first use and resets its context on every call, so both reports reuse
     * the same instance.
     */
    public final <V> ApiRequest<V> getRequest() {
        if (request == null) {
            request = new ApiRequest<V>();
        }
        request.context = context;
        return request;
    }

    public final void showAd(String adId) {
        String url = StringJoins.join("/ad/list/ad/show/", adId);
        ResponseCallback bannerCallback = new AdShowCallback();
        getRequest().get(url, false, null, BaseBean.class).subscribe(bannerCallback);
    }

    public final void clickAd(String adId) {
        String url = StringJoins.join("/ad/list/ad/click/", adId);
        ResponseCallback clickCallback = new AdClickCallback();
        getRequest().get(url, false, null, BaseBean.class).subscribe(clickCallback);
    }

    /**
     * Callback for delivering a loaded ad. AdDataCallback only calls it with a non-null ad.
     */
    public interface AdListener {
        void adCallback(AdObject adObject);
    }
}
