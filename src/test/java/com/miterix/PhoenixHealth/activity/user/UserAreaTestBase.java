package com.miterix.PhoenixHealth.activity.user;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import app.AppContainer;
import network.ApiRequest;
import stubserver.StubServer;

/** A signed-in user against the server stand-in, for the user area's screen tests. */
public abstract class UserAreaTestBase {
    protected StubServer server;
    protected SharedPreferences sp;
    protected String token;

    @Before
    public void startServerAndSignIn() {
        server = StubServer.start(0);
        ApiRequest.baseUrl = server.baseUrl();
        token = server.login("13800000000");
        sp = RuntimeEnvironment.getApplication().getSharedPreferences("SP", Context.MODE_PRIVATE);
        sp.edit().putBoolean("isLogin", true).putString("token", token).putString("phone", "13800000000")
                .putString("countryCode", "86").putString("userName", "tester").commit();
        AppContainer.instance.headers.put("token", token);
    }

    @After
    public void stopServer() {
        server.stop();
        ApiRequest.baseUrl = null;
        AppContainer.instance.headers.clear();
    }

    protected void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The first request under a path (list screens ask for page 2 on their own when page 1 is short). */
    protected StubServer.Recorded first(String pathPrefix) {
        for (StubServer.Recorded recorded : server.requests()) {
            if (recorded.path.startsWith(pathPrefix)) {
                return recorded;
            }
        }
        return null;
    }

    protected static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** What the user did elsewhere in the app (a favourite, a purchase), sent straight to the stand-in. */
    protected void call(String path, String... keysAndValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("token", token);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() >= 400) {
            throw new IllegalStateException(path + " answered " + connection.getResponseCode());
        }
        connection.getInputStream().close();
    }
}
