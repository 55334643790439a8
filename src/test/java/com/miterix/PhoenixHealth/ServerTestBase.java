package com.miterix.PhoenixHealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.miterix.PhoenixHealth.utils.StudyProgressUpdater;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import app.AppContainer;
import network.ApiRequest;
import com.lzy.okgo.OkGo;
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

    /** Signs in and claims the free audio course 502 on the server, as the purchase screen does. */
    protected void signInOwningTheFreeCourse() throws Exception {
        String token = signIn();
        HttpURLConnection claim = (HttpURLConnection) new URL(server.baseUrl() + "/order/get_free_course/502").openConnection();
        claim.setRequestProperty("token", token);
        assertEquals(200, claim.getResponseCode());
    }

    /** An owner of course 502 who finished its first lesson (300 s) and left the second at 160 of its 320 s: 460 of 900 s. */
    protected void signInHalfWayThroughTheFreeCourse() throws Exception {
        signInOwningTheFreeCourse();
        StudyProgressUpdater updater = new StudyProgressUpdater(RuntimeEnvironment.getApplication());
        updater.updateStudyProgress("502", "5021", 0, true, null);
        await(() -> server.last("/course/update_study_progress") != null);
        settle();
        updater.updateStudyProgress("502", "5022", 160, false, null);
        await(() -> "5022".equals(server.last("/course/update_study_progress").params.get("fileId")));
        settle();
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
