package com.miterix.PhoenixHealth.activity.discovery;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.service.MusicService;
import com.miterix.PhoenixHealth.utils.SharedPrefs;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.AppContainer;
import cn.jzvd.Jzvd;
import network.ApiRequest;
import okgo.OkGo;
import okhttp3.Dispatcher;
import stubserver.StubServer;

/** The server stand-in and a started MusicService that the lesson screens bind to, for the lesson tests. */
public abstract class LessonTestBase {
    protected StubServer server;
    protected MusicService service;

    @Before
    public void startServerAndMusicService() {
        server = StubServer.start(0);
        ApiRequest.baseUrl = server.baseUrl();
        service = Robolectric.buildService(MusicService.class).create().startCommand(0, 1).get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MusicService.class),
                service.onBind(new Intent()));
    }

    @After
    public void releasePlayersAndStopServer() {
        Jzvd.releaseAllVideos();
        BaseActivity.currentCourseFile = null;
        new SharedPrefs(RuntimeEnvironment.getApplication()).putBoolean("isLogin", false);
        server.stop();
        ApiRequest.baseUrl = null;
        AppContainer.instance.headers.clear();
    }

    /** Signs in a user on the stand-in. */
    protected void signIn() {
        AppContainer.instance.headers.put("token", server.login("13800138000"));
        new SharedPrefs(RuntimeEnvironment.getApplication()).putBoolean("isLogin", true);
    }

    /** Idles the main looper until every request of the app's HTTP client is answered and handled. */
    protected static void settle() throws InterruptedException {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        do {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        } while (calls.runningCallsCount() + calls.queuedCallsCount() > 0);
    }

    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
