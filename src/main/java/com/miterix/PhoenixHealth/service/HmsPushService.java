/*
 * Push message service that stores a non-empty new token and the source tag in SharedPrefs, then
 * posts both to the backend's client-info endpoint. The ApiRequest is created on the first token
 * and reused for later ones, with this service as its context, and ClientInfoCallback handles the
 * response. Empty or null tokens are ignored.
 */
package com.miterix.PhoenixHealth.service;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.push.HmsMessageService;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.SharedPrefs;

import java.util.HashMap;

import network.ApiRequest;


public class HmsPushService extends HmsMessageService {
    /**
     * Reads BaseApplication.context when the service object is constructed, before any callback
     * runs.
     */
    public final SharedPrefs sharedPrefs = new SharedPrefs(BaseApplication.context);
    public ApiRequest apiRequest;

    @Override
    public final void onNewToken(String token, Bundle bundle) {
        if (!TextUtils.isEmpty(token)) {
            // 向后台服务提交token。
            HashMap<String, String> params = new HashMap<>();
            params.put("clientId", token);
            params.put("source", "huawei");
            sharedPrefs.putString("user_client_id", token);
            sharedPrefs.putString("user_source", "huawei");

            if (apiRequest == null) {
                apiRequest = new ApiRequest<>();
            }

            // The context is reassigned on every token, because the request object may have been
            // created by an earlier call.
            apiRequest.context = this;
            apiRequest.post("/user/save_client_info", false, params, BaseBean.class)
                    .subscribe(new ClientInfoCallback());
        }
    }
}
