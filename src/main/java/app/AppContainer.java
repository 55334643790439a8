package app;

import java.util.LinkedHashMap;
import java.util.Map;

import http.RequestParams;

/**
 * The global HTTP state every request carries: the common headers (the "token" after login) and
 * the common params (the "deviceId").
 */
public final class AppContainer {
    public static final AppContainer instance = new AppContainer();

    public final Map<String, String> headers = new LinkedHashMap<>();
    public final Map<String, String> params = new LinkedHashMap<>();

    public void addCommonParams(RequestParams commonParams) {
        params.putAll(commonParams.urlParamsMap);
    }
}
