package android.support.v4.media;

import android.content.Context;

import api.ApiError;
import network.ApiCall;
import network.ResponseCallback;

// The app's own helpers: send a request whose answer nobody reads, and start a StringBuilder.
public final class a_2 {

    public static void m(ApiCall<?> call) {
        call.subscribe(new ResponseCallback<Object>() {
            @Override
            public void onError(Context context, ApiError error) {
            }
        });
    }

    public static StringBuilder h(String text) {
        return new StringBuilder(text);
    }
}
