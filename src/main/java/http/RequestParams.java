package http;

import java.util.LinkedHashMap;

/** Named values sent with requests (the common params of {@link app.AppContainer}). */
public class RequestParams {
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }
}
