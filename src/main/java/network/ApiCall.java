package network;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import api.ApiError;
import app.AppContainer;
import app.promo.LoadingDialog;
import com.lzy.okgo.OkGo;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One request made by {@link ApiRequest}, sent when a callback is given to it (under any of its
 * names); without a callback (null) it is sent and its answer dropped. The answer is parsed with
 * Gson into the result class (a JSON array into an ArrayList of it) and handed to the callback on
 * the main thread.
 */
public class ApiCall<T> {
    private static final Gson GSON = new Gson();

    private final Context context;
    private final String method;
    private final String path;
    private final boolean showLoading;
    private final Map params;
    private final Class<T> resultClass;

    /** The same call, for the callers that start it with {@code executor.call(callback)}. */
    public final Executor executor = new Executor();

    ApiCall(Context context, String method, String path, boolean showLoading, Map params, Class<T> resultClass) {
        this.context = context;
        this.method = method;
        this.path = path;
        this.showLoading = showLoading;
        this.params = params;
        this.resultClass = resultClass;
    }

    public void subscribe(ResponseCallback<?> callback) {
        start(callback);
    }

    public void execute(ResponseCallback<?> callback) {
        start(callback);
    }

    public void enqueue(ResponseCallback<?> callback) {
        start(callback);
    }

    public void callback(ResponseCallback<?> callback) {
        start(callback);
    }

    public final class Executor {
        public void call(ResponseCallback<?> callback) {
            start(callback);
        }
    }

    private void start(final ResponseCallback<?> callback) {
        final Context errorContext = context != null ? context : BaseApplication.context;
        String url = (ApiRequest.baseUrl != null ? ApiRequest.baseUrl : errorContext.getString(R.string.api_base_url)) + path;
        Map<String, String> allParams = new LinkedHashMap<>(AppContainer.instance.params);
        if (params != null) {
            for (Object entry : params.entrySet()) {
                Map.Entry param = (Map.Entry) entry;
                allParams.put(String.valueOf(param.getKey()), String.valueOf(param.getValue()));
            }
        }
        Request.Builder builder = new Request.Builder().tag(context);
        for (Map.Entry<String, String> header : AppContainer.instance.headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if ("GET".equals(method)) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> param : allParams.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
            builder.url(urlBuilder.build());
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : allParams.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            builder.url(url).post(form.build());
        }
        // no loading dialog for a call made off the main thread (an upload SDK's callback, for one)
        final LoadingDialog dialog = showLoading && context instanceof Activity && Looper.myLooper() == Looper.getMainLooper()
                ? new LoadingDialog(context) : null;
        if (dialog != null) {
            dialog.show();
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        OkGo.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException exception) {
                if (!call.isCanceled()) {
                    deliverError(new ApiError(0, exception.getMessage(), exception));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException exception) {
                    onFailure(call, exception);
                    return;
                }
                if (!response.isSuccessful()) {
                    deliverError(new ApiError(response.code(), errorMessage(body, response.message()), null));
                    return;
                }
                final Object result;
                try {
                    result = parse(body);
                } catch (RuntimeException exception) {
                    deliverError(new ApiError(response.code(), exception.getMessage(), exception));
                    return;
                }
                mainHandler.post(() -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (callback != null) {
                        ((ResponseCallback) callback).onSuccess(result);
                    }
                });
            }

            private void deliverError(final ApiError error) {
                mainHandler.post(() -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (callback != null) {
                        callback.onError(errorContext, error);
                    }
                });
            }
        });
    }

    /** The answer as the result class, or an ArrayList of it when the answer is a JSON array. */
    private Object parse(String body) {
        JsonElement json = JsonParser.parseString(body);
        if (resultClass == String.class && json.isJsonObject()) {
            // a String result takes an object answer as it is (a list of strings stays a list)
            return body;
        }
        if (json.isJsonArray()) {
            ArrayList<T> list = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray()) {
                list.add(GSON.fromJson(element, resultClass));
            }
            return list;
        }
        return GSON.fromJson(json, resultClass);
    }

    /** The "message" of a JSON error answer, else the HTTP status text. */
    private static String errorMessage(String body, String statusMessage) {
        try {
            JsonElement json = JsonParser.parseString(body);
            if (json.isJsonObject() && json.getAsJsonObject().has("message")) {
                return json.getAsJsonObject().get("message").getAsString();
            }
        } catch (RuntimeException ignored) {
        }
        return statusMessage;
    }
}
