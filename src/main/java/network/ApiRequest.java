package network;

import android.content.Context;

import java.util.Map;

/**
 * The request to the app's server: set its context (the screen it belongs to), then call one of the
 * request methods with the path, whether to show the loading dialog, the params (or null) and the
 * class of the answer; the returned {@link ApiCall} is started with a {@link ResponseCallback}.
 * get sends a GET with the params in the query; post sends a POST with the params as a form; the
 * other names send a GET when there are no params and a POST otherwise.
 */
public class ApiRequest<T> {
    /** The screen or context of the request: the context of its dialog and the tag it is cancelled by. */
    public Context context;

    /** The server address the paths are appended to; null means the string resource api_base_url. */
    public static String baseUrl;

    public <R> ApiCall<R> get(String path, boolean showLoading, Map params, Class<R> resultClass) {
        return new ApiCall<>(context, "GET", path, showLoading, params, resultClass);
    }

    public <R> ApiCall<R> post(String path, boolean showLoading, Map params, Class<R> resultClass) {
        return new ApiCall<>(context, "POST", path, showLoading, params, resultClass);
    }

    public <R> ApiCall<R> request(String path, boolean showLoading, Map params, Class<R> resultClass) {
        return new ApiCall<>(context, params == null ? "GET" : "POST", path, showLoading, params, resultClass);
    }

    public <R> ApiCall<R> send(String path, boolean showLoading, Map params, Class<R> resultClass) {
        return request(path, showLoading, params, resultClass);
    }

    public <R> ApiCall<R> getRequest(String path, boolean showLoading, Map params, Class<R> resultClass) {
        return request(path, showLoading, params, resultClass);
    }

    public <R> ApiCall<R> build(String path, boolean showLoading, Map params, Class<R> resultClass) {
        return request(path, showLoading, params, resultClass);
    }

    public <R> ApiCall<R> postRequest(String path, boolean showLoading, Map params, Class<R> resultClass) {
        return request(path, showLoading, params, resultClass);
    }

    public <R> ApiCall<R> requestPath(String path, boolean showLoading, Map params, Class<R> resultClass) {
        return request(path, showLoading, params, resultClass);
    }

    public <R> ApiCall<R> requestPage(String path, boolean showLoading, Map params, Class<R> resultClass) {
        return request(path, showLoading, params, resultClass);
    }

    public <R> ApiCall<R> requestWithParams(String path, boolean showLoading, Map params, Class<R> resultClass) {
        return request(path, showLoading, params, resultClass);
    }

    public <R> ApiCall<R> submit(String path, boolean showLoading, Map params, Class<R> resultClass) {
        return request(path, showLoading, params, resultClass);
    }

    public <R> ApiCall<R> newCall(String path, boolean showLoading, Map params, Class<R> resultClass) {
        return request(path, showLoading, params, resultClass);
    }
}
