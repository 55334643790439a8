package android.support.v4.media;

import android.content.Context;

import api.ApiError;
import network.ApiCall;
import network.ResponseCallback;

// The app's own helpers: send a request whose answer nobody reads, and start a StringBuilder.
public final class RequestHelpers {

    public static void sendIgnoringAnswer(ApiCall<?> call) {
        call.subscribe(new ResponseCallback<Object>() {
            @Override
            public void onError(Context context, ApiError error) {
            }
        });
    }

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }
}
