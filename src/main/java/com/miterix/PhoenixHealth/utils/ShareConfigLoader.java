/*
 * Fetches a share configuration by id with a GET to /share_config/detail/{id} and reports the
 * result through ShareConfigListener. It reuses one ApiRequest, created on first use, and resets
 * that request's context on every call.
 */
package com.miterix.PhoenixHealth.utils;

import android.content.Context;

import com.miterix.PhoenixHealth.bean.ShareConfigObject;

import network.ApiRequest;
import network.ResponseCallback;

public final class ShareConfigLoader {
    public final Context context;
    public ApiRequest request;

    public ShareConfigLoader(Context context) {
        this.context = context;
    }

    public interface ShareConfigListener {
        void onEmpty();
        void onLoaded(ShareConfigObject config);
    }

    public final void loadShareConfig(String configId, ShareConfigListener listener) {
        // An empty id goes straight to onEmpty without sending any request. A null id throws
        // NullPointerException here.
        if (configId.isEmpty()) {
            listener.onEmpty();
            return;
        }
        String url = "/share_config/detail/" + configId;
        if (request == null) {
            request = new ApiRequest<>();
        }
        request.context = context;
        ResponseCallback callback = new ShareConfigCallback(listener);
        request.get(url, false, null, ShareConfigObject.class).subscribe(callback);
    }
}
