package com.miterix.PhoenixHealth.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.miterix.PhoenixHealth.activity.user.LoginActivity;
import com.miterix.PhoenixHealth.utils.SharedPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.AppContainer;
import network.ApiRequest;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DoctorColumnActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start(0);
        ApiRequest.baseUrl = server.baseUrl();
    }

    @After
    public void tearDown() {
        server.stop();
        ApiRequest.baseUrl = null;
        AppContainer.instance.headers.clear();
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void subscribeAsksForLoginFirstThenSubscribes() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorColumnActivity.class).putExtra("columnId", "1101");
        DoctorColumnActivity activity = Robolectric.buildActivity(DoctorColumnActivity.class, intent).setup().get();
        for (int i = 0; i < 500 && activity.subscribeButton == null; i++) {
            idle();
        }
        assertEquals("订阅", activity.subscribeButton.getText().toString());

        activity.subscribeButton.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        AppContainer.instance.headers.put("token", server.login("13800000000"));
        new SharedPrefs(RuntimeEnvironment.getApplication()).putBoolean("isLogin", true);
        activity.subscribeButton.performClick();
        for (int i = 0; i < 500 && !activity.columnDetail.subscribe; i++) {
            idle();
        }
        assertNotNull(server.last("/column_list/subscribe/1101"));
        assertEquals("已订阅", activity.subscribeButton.getText().toString());
    }
}
