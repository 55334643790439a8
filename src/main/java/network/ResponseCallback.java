package network;

import android.content.Context;

import com.miterix.PhoenixHealth.utils.ToastUtils;

import api.ApiError;

/**
 * What a request hands its result to, on the main thread. The callbacks of the app override the
 * success method under one of several names; each name passes the result on to the next, so the
 * one a subclass overrides is the one called. A JSON array arrives as an ArrayList of the result
 * class. Errors arrive at onError, which passes them to onFailure; by default the message is shown.
 */
public abstract class ResponseCallback<T> {

    public void onSuccess(T result) {
        onResult(result);
    }

    public void onResult(T result) {
        onResponse(result);
    }

    public void onResponse(T result) {
        handleLoginResult(result);
    }

    public void handleLoginResult(T result) {
        handleSuccess(result);
    }

    public void handleSuccess(T result) {
        onDataLoaded(result);
    }

    public void onDataLoaded(T result) {
        onResultLoaded(result);
    }

    public void onResultLoaded(T result) {
    }

    public void onError(Context context, ApiError error) {
        onFailure(context, error);
    }

    public void onFailure(Context context, ApiError error) {
        ToastUtils.show(error.message);
    }
}
