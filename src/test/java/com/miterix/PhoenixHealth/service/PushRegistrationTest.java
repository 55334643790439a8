/*
 * Checks each push vendor's registration path from the app start. startOn fakes the phone maker
 * through ShadowBuild, builds SplashActivity and polls the StubServer for a save_client_info
 * request whose source matches. The Xiaomi test compares the sent id with MiPushClient's
 * registration id and checks the stored user_source, and the Huawei test compares it with the
 * stored user_client_id. A Xiaomi register result is also fed directly to XiaomiMessageReceiver,
 * and the server must then record no upload.
 */
package com.miterix.PhoenixHealth.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.miterix.PhoenixHealth.activity.other.SplashActivity;
import com.miterix.PhoenixHealth.utils.SharedPrefs;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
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

    // The splash screen registers with the vendor's push service of the phone it runs on.
    private StubServer.Recorded startOn(String manufacturer, String source) throws InterruptedException {
        // Set before the activity is built, so the maker is already in place while setup runs.
        ShadowBuild.setManufacturer(manufacturer);
        new SharedPrefs(RuntimeEnvironment.getApplication()).putBoolean("agree_policy", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Up to 100 rounds of idling the main looper and sleeping 50 ms, about five seconds; each
        // round rescans every recorded request, because uploads with another source may also be
        // recorded and only the wanted source counts. Returns null on timeout.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            for (StubServer.Recorded saved : server.requests()) {
                if (saved.path.equals("/user/save_client_info") && source.equals(saved.params.get("source"))) {
                    return saved;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void xiaomiRegistersFromTheAppStart() throws Exception {
        StubServer.Recorded saved = startOn("Xiaomi", "xiaomi");
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(MiPushClient.getRegId(context), saved.params.get("clientId"));
        assertEquals("xiaomi", new SharedPrefs(context).getString("user_source", null));
    }

    @Test
    public void xiaomiFailedRegisterSendsNothing() throws Exception {
        // A register command carrying token mi-token-2 and result code 70000001; the test expects
        // it to produce no upload.
        new XiaomiMessageReceiver().onCommandResult(RuntimeEnvironment.getApplication(),
                new MiPushCommandMessage("register", Arrays.asList("mi-token-2"), 70000001L));
        // A fixed 300 ms wait gives any asynchronous upload time to land, since there is no event
        // to await for a request that should never come.
        Thread.sleep(300);
        assertNull(server.last("/user/save_client_info"));
    }

    @Test
    public void huaweiRegistersFromTheAppStart() throws Exception {
        StubServer.Recorded saved = startOn("HUAWEI", "huawei");
        assertEquals(saved.params.get("clientId"), new SharedPrefs(RuntimeEnvironment.getApplication()).getString("user_client_id", null));
    }
}
