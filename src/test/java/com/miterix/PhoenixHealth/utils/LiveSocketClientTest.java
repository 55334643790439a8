/*
 * Robolectric tests of the live room's WebSocket. The heartbeat test times "heart" messages
 * against a StubServer. The back-off test connects to a port with no listener and follows
 * retryDelay. Both tests interleave real sleeps, which let network threads run, with main looper
 * idling or advancing, which fires scheduled work. The await helper repeats that pair up to 500
 * times, about 5 s of real time.
 */
package com.miterix.PhoenixHealth.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import network.ApiRequest;
import okhttp3.OkHttpClient;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LiveSocketClientTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Counts the live socket messages the stub server received that equal "heart".
     */
    private static long hearts(StubServer server) {
        return server.liveSocketReceived().stream().filter("heart"::equals).count();
    }

    @Test
    public void theLiveRoomSendsItsHeartbeatOnOpenAndEvery180Seconds() throws Exception {
        // Fixed port 18080; the static baseUrl is reset in finally so later tests do not point at
        // the stopped server.
        StubServer server = StubServer.start(18080);
        ApiRequest.baseUrl = server.baseUrl();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveDetailActivity.class).putExtra("id", "1202");
            Robolectric.buildActivity(LiveDetailActivity.class, intent).setup();
            // After at least two hearts arrive, a further 200 ms and an idle let any late one
            // land, so atOpen is the full count from opening.
            await(() -> hearts(server) >= 2);
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            long atOpen = hearts(server);

            // 179 s of looper time must add no heart; the next 1 s, reaching 180 s, must add
            // exactly one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(179));
            Thread.sleep(200);
            assertEquals(atOpen, hearts(server));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            await(() -> hearts(server) > atOpen);
            assertEquals(atOpen + 1, hearts(server));
        } finally {
            server.stop();
            ApiRequest.baseUrl = null;
        }
    }

    @Test
    public void aFailedConnectionIsRetriedAfter0Then2Then4Seconds() throws Exception {
        int closedPort;
        // Binding port 0 takes a free port, and closing the probe leaves it with no listener, so
        // every connection attempt fails.
        try (ServerSocket probe = new ServerSocket(0)) {
            closedPort = probe.getLocalPort();
        }
        LiveSocketClient client = new LiveSocketClient();
        client.setHttpClient(new OkHttpClient());
        client.setUrl("ws://127.0.0.1:" + closedPort + "/websocket/live/1202");

        client.connect();
        // The first failure retries at once; the second waits 2 s.
        await(() -> client.retryDelay == 4);
        assertEquals(4, client.retryDelay);
        Thread.sleep(300);
        // While the 2 s wait is pending the field already holds 4; 1900 ms of looper time leaves
        // the retry unfired, the extra 100 ms reaches 2000 ms and fires it, and that failure moves
        // the value to 8.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        Thread.sleep(300);
        assertEquals(4, client.retryDelay);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        await(() -> client.retryDelay == 8);
        assertEquals(8, client.retryDelay);
    }
}
