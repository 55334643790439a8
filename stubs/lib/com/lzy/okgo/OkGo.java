// Stand-in for OkGo's com.lzy.okgo.OkGo (not served by any registry):
// holds the OkHttp client the app's requests run on and cancels them by tag.
package com.lzy.okgo;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {
    public OkHttpClient okHttpClient = new OkHttpClient();

    public static OkGo getInstance() {
        return OkGoHolder.holder;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** Cancels the queued and running calls whose request carries this tag. */
    public static void cancelTag(Object tag) {
        OkHttpClient client = getInstance().getOkHttpClient();
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public static class OkGoHolder {
        public static OkGo holder = new OkGo();
    }
}
