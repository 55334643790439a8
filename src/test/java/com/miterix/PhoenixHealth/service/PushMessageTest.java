/*
 * Drives the app from SplashActivity under Robolectric against a local StubServer, then feeds
 * Getui transmit messages straight into the SDK and checks which activity the app starts. startApp
 * waits for the client-info upload before any test runs, so getuiClientIdIsSentAtStart can read it
 * at once. It also clears the started-activity queue, so the splash screen's own navigation is not
 * taken for a push's target. deliver wraps each payload, idles the main looper so the message
 * handler can start its screen, and returns the next started intent or null.
 */
package com.miterix.PhoenixHealth.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.igexin.sdk.PushManager;
import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.activity.home.ShortVideoActivity;
import com.miterix.PhoenixHealth.activity.other.SplashActivity;
import com.miterix.PhoenixHealth.activity.other.WebDisplayActivity;
import com.miterix.PhoenixHealth.utils.SharedPrefs;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

// Getui from the app's start: the client id reaches the server, and a tapped push opens the screen it names.
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private StubServer server;
    private Application app;

    @Before
    public void startApp() throws Exception {
        // A fresh server per test, so last() only sees this test's requests; it is started on
        // 18080, the same port the web push URL in webPushOpensThePage names.
        server = StubServer.start(18080);
        app = RuntimeEnvironment.getApplication();
        // The policy flag is stored before SplashActivity is built, because setup() runs the
        // activity's creation and resume at once and the client-id upload is awaited right after.
        new SharedPrefs(app).putBoolean("agree_policy", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Runs the main-thread work that the splash setup posted.
        shadowOf(Looper.getMainLooper()).idle();
        // Polls up to 100 times at 50 ms, about five seconds, because the upload reaches the
        // server asynchronously; if it never arrives the loop just ends and
        // getuiClientIdIsSentAtStart fails on assertNotNull.
        for (int i = 0; i < 100 && server.last("/user/save_client_info") == null; i++) {
            Thread.sleep(50);
        }
        // Drops what the splash screen started, so getNextStartedActivity in deliver returns only
        // what a push opened.
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Intent deliver(String payload) {
        // The payload is embedded as raw JSON, not as a quoted string:
        // deliver("{\"clickType\":2,...}") sends {"payload":{"clickType":2,...}} as UTF-8 bytes.
        PushManager.getInstance().deliverTransmitMessage(app, ("{\"payload\":" + payload + "}").getBytes(StandardCharsets.UTF_8));
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the message started nothing, which is what the last test relies on.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void getuiClientIdIsSentAtStart() {
        StubServer.Recorded saved = server.last("/user/save_client_info");
        assertNotNull(saved);
        // The id the server received must equal the SDK's current client id, and source must be
        // the fixed value android.
        assertEquals(PushManager.getInstance().getClientid(app), saved.params.get("clientId"));
        assertEquals("android", saved.params.get("source"));
    }

    @Test
    public void resourcePushOpensItsScreen() {
        // clickType 1 selects a resource: type 0 with ARTICLE must open ArticleDetailActivity with
        // the id in infoId, type 3 with VLOG must open ShortVideoActivity with it in videoId.
        Intent article = deliver("{\"clickType\":1,\"openResourceType\":0,\"openResourceId\":\"12\",\"openResourceTypeName\":\"ARTICLE\"}");
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("12", article.getStringExtra("infoId"));

        Intent vlog = deliver("{\"clickType\":1,\"openResourceType\":3,\"openResourceId\":\"7\",\"openResourceTypeName\":\"VLOG\"}");
        assertEquals(ShortVideoActivity.class.getName(), vlog.getComponent().getClassName());
        assertEquals("7", vlog.getStringExtra("videoId"));
    }

    @Test
    public void webPushOpensThePage() {
        // clickType 2 opens the H5 address, passed unchanged in the url extra.
        Intent web = deliver("{\"clickType\":2,\"openH5Url\":\"http://127.0.0.1:18080/h5/news\"}");
        assertEquals(WebDisplayActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/h5/news", web.getStringExtra("url"));
    }

    @Test
    public void pushWithoutItsTypeOrAnUnknownTypeOpensNothing() {
        // Both messages use clickType 1; the first has no openResourceType and the second has 9,
        // and neither may start any activity.
        assertNull(deliver("{\"clickType\":1,\"openResourceId\":\"12\",\"openResourceTypeName\":\"ARTICLE\"}"));
        assertNull(deliver("{\"clickType\":1,\"openResourceType\":9,\"openResourceId\":\"12\",\"openResourceTypeName\":\"SURVEY\"}"));
    }
}
