/*
 * Reports a dark-mode switch to the server at /dark_mode/switch and, for a user who is not logged
 * in, saves the id the server returns. switchDarkMode builds the parameters from the click
 * position, the new state and any saved survey qid, then reuses or creates the ApiRequest. The
 * local dark_mode preference read by DarkModeUtils is not changed here.
 */
package com.miterix.PhoenixHealth.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.CareModeInfo;

import java.util.HashMap;

import network.ApiRequest;
import network.ResponseCallback;

public final class DarkModeSwitcher {

    public final UserPrefs session;
    public final Context context;
    public ApiRequest httpClient;

    public DarkModeSwitcher(Context context){
        this.context = context;
        session = new UserPrefs();
    }

    public final void switchDarkMode(String str, Boolean bool) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("clickPosition", str);
        params.put("osType", "android");
        // bool is unboxed here, so it must not be null; true sends "1" and false sends "0".
        params.put("switchStatus",bool ? "1" : "0");
        SharedPreferences sharedPreferences = BaseApplication.context.getSharedPreferences("SP", Context.MODE_PRIVATE);
        sharedPreferences.edit().apply();
        String qid = sharedPreferences.getString("user_survey_qid", null);
        // qid is added only when a survey qid was saved earlier.
        if (qid != null) {
            params.put("qid", qid);
        }

        if (httpClient == null) {
            httpClient = new ApiRequest();
        }
        // The context is set on each call, so a reused client always carries this switcher's
        // context.
        httpClient.context = context;
        httpClient.request("/dark_mode/switch", false, params, CareModeInfo.class).execute(new ResponseCallback() {
            @Override
            public final void onSuccess(Object obj) {
                CareModeInfo careModeInfo = (CareModeInfo) obj;
                // Only users who are not logged in get the id saved, under user_darkmode_cid; an
                // empty id leaves the stored value unchanged.
                if (!session.isLogin()) {
                    String id = careModeInfo.id;
                    if (!id.isEmpty()) {
                        SharedPreferences sharedPreferences = BaseApplication.context.getSharedPreferences("SP", Context.MODE_PRIVATE);
                        sharedPreferences.edit().apply();
                        sharedPreferences.edit().putString("user_darkmode_cid", id).apply();
                    }
                }
            }
        });
    }
}
