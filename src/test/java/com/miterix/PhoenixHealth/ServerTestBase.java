package com.miterix.PhoenixHealth;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.AppContainer;
import network.ApiRequest;
import okgo.OkGo;
import okhttp3.Dispatcher;
import stubserver.StubServer;

/** The server stand-in for a screen test: started before each test with the app pointed at it, stopped after. */
public abstract class ServerTestBase {
    protected StubServer server;
    /** The app's own preferences ("SP"). */
    protected SharedPreferences sp;

    /** The port the stand-in listens on: any free one, unless a test needs the configured one. */
    protected int serverPort() {
        return 0;
    }

    @Before
    public void startServer() {
        server = StubServer.start(serverPort());
        ApiRequest.baseUrl = server.baseUrl();
        sp = RuntimeEnvironment.getApplication().getSharedPreferences("SP", Context.MODE_PRIVATE);
    }

    @After
    public void stopServer() {
        server.stop();
        ApiRequest.baseUrl = null;
        AppContainer.instance.headers.clear();
    }

    /** A user signed in on the stand-in, as the login screen leaves the app; returns the token. */
    protected String signIn() {
        String token = server.login("13800000000");
        sp.edit().putBoolean("isLogin", true).putString("token", token).putString("phone", "13800000000").commit();
        AppContainer.instance.headers.put("token", token);
        return token;
    }

    /** Idles the main looper until the condition holds; fails the test when it does not within 5 s. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Until every request has been answered and what its answer started has run. A request the
     * server received is not yet its answer handled: a late answer would undo what the test did since.
     */
    protected static void settle() throws InterruptedException {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        for (int i = 0; i < 500; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            if (calls.runningCallsCount() + calls.queuedCallsCount() == 0) {
                return;
            }
        }
    }
}
