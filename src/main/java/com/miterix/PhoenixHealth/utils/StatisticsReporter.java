/*
 * Sends usage and diagnostics reports: button clicks, error logs with device details, per-id
 * statistics and app URL logs. Each method builds its path, picks its own callback that expects
 * BaseBean, and sends through one ApiRequest. That request is created on first use and has its
 * context reset on every call.
 */
package com.miterix.PhoenixHealth.utils;

import android.content.Context;
import android.os.Build;

import com.miterix.PhoenixHealth.bean.BaseBean;

import java.util.HashMap;

import network.ApiRequest;
import network.ResponseCallback;

public final class StatisticsReporter {
    public final Context context;
    public ApiRequest request;

    public StatisticsReporter(Context context) {
        new UserPrefs();
        this.context = context;
    }

    public final <V> ApiRequest<V> getRequest() {
        if (request == null) {
            request = new ApiRequest<V>();
        }
        request.context = context;
        return request;
    }

    public final void reportButtonClick(HashMap params) {
        String url = "/button_click";
        ResponseCallback callback = new ButtonClickCallback();
        getRequest().post(url, false, params, BaseBean.class).subscribe(callback);
    }

    /**
     * Copies params before adding deviceBrand, deviceModel and osType from Build, so the caller's
     * map is left unchanged. Keys with those names in params are overwritten in the copy.
     */
    public final void uploadErrorLog(HashMap params) {
        String deviceModel = Build.MODEL;
        String deviceBrand = Build.BRAND;
        String osType = Build.VERSION.RELEASE;
        HashMap<String, Object> newParams = new HashMap<>(params);
        newParams.put("deviceBrand", deviceBrand);
        newParams.put("deviceModel", deviceModel);
        newParams.put("osType", osType);
        newParams.toString();
        String url = "/error_log/upload";
        ResponseCallback callback = new ErrorLogCallback();
        getRequest().post(url, false, newParams, BaseBean.class).subscribe(callback);
    }

    public final void reportStatistics(String numberId) {
        // numberId is appended to the path, so "7" gives /app/statistics/7. A null id makes concat
        // throw NullPointerException.
        String url = "/app/statistics/".concat(numberId);
        ResponseCallback callback = new StatisticsCallback();
        getRequest().get(url, false, null, BaseBean.class).subscribe(callback);
    }

    public final void uploadAppUrlLog(HashMap params) {
        String url = "/error_log/upload/app_url";
        ResponseCallback callback = new AppUrlLogCallback();
        getRequest().post(url, false, params, BaseBean.class).subscribe(callback);
    }
}
