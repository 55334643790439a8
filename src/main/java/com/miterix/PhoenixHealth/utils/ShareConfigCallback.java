/*
 * Relays the outcome of a share config request to a ShareConfigLoader listener. A success goes to
 * onLoaded, and an error goes to onEmpty after the default error handling has run.
 */
package com.miterix.PhoenixHealth.utils;

import android.content.Context;

import com.miterix.PhoenixHealth.bean.ShareConfigObject;

import api.ApiError;
import network.ResponseCallback;

public final class ShareConfigCallback extends ResponseCallback {
    public final ShareConfigLoader.ShareConfigListener listener;

    // a failed request is reported like a missing config
    @Override
    public final void onError(Context context, ApiError error) {
        super.onError(context, error);
        if (listener != null) listener.onEmpty();
    }

    @Override
    public final void onSuccess(Object o) {
        // A null result still reaches onLoaded. Only a null listener stops the call.
        ShareConfigObject data = (ShareConfigObject) o;
        if (listener != null) {
            listener.onLoaded(data);
        }
    }

    public ShareConfigCallback(ShareConfigLoader.ShareConfigListener listener) {
        super();
        this.listener = listener;
    }
}
