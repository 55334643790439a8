package com.miterix.PhoenixHealth.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.miterix.PhoenixHealth.utils.SharedPrefs;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

// Each push vendor's registration saves the client id with its source and sends it to the server.
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {
    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(18080);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private StubServer.Recorded awaitSaved() throws InterruptedException {
        for (int i = 0; i < 100 && server.last("/user/save_client_info") == null; i++) {
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        return server.last("/user/save_client_info");
    }

    @Test
    public void xiaomiRegisterResultSendsTheToken() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new XiaomiMessageReceiver().onCommandResult(context,
                new MiPushCommandMessage("register", Arrays.asList("mi-token-1"), 0L));
        StubServer.Recorded saved = awaitSaved();
        assertEquals("mi-token-1", saved.params.get("clientId"));
        assertEquals("xiaomi", saved.params.get("source"));
        assertEquals("xiaomi", new SharedPrefs(context).getString("user_source", null));
    }

    @Test
    public void xiaomiFailedRegisterSendsNothing() throws Exception {
        new XiaomiMessageReceiver().onCommandResult(RuntimeEnvironment.getApplication(),
                new MiPushCommandMessage("register", Arrays.asList("mi-token-2"), 70000001L));
        Thread.sleep(300);
        assertNull(server.last("/user/save_client_info"));
    }

    @Test
    public void huaweiNewTokenIsSavedAndSent() throws Exception {
        HmsPushService service = Robolectric.setupService(HmsPushService.class);
        service.onNewToken("hms-token-1", new Bundle());
        StubServer.Recorded saved = awaitSaved();
        assertEquals("hms-token-1", saved.params.get("clientId"));
        assertEquals("huawei", saved.params.get("source"));
        assertEquals("hms-token-1", new SharedPrefs(RuntimeEnvironment.getApplication()).getString("user_client_id", null));
    }
}
