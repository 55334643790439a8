/*
 * Tests ApiRequest against a local HttpServer on a free port whose single handler records each
 * request and answers by path. /bean gets one object, /list an array, /missing a 404 with a
 * message, and /cut a body shorter than its announced length. Each test starts a call through get,
 * submit or request and finishes it with subscribe, enqueue or execute. awaitDelivery then polls
 * until the recorder stores a result or an ApiError and notes whether it ran on the main looper.
 * setUp points the static baseUrl at the server, and tearDown stops it and empties the shared
 * AppContainer headers and params.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.miterix.PhoenixHealth.bean.BaseBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import api.ApiError;
import app.AppContainer;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
    private HttpServer server;
    /** What the server last received: method, query, token header, body. */
    private final AtomicReference<String[]> received = new AtomicReference<>();
    /**
     * Holds either the parsed result or the ApiError; null means nothing has been delivered yet.
     */
    private final AtomicReference<Object> delivered = new AtomicReference<>();
    private boolean onMainThread;
    private ApiRequest<BaseBean> request;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            received.set(new String[]{exchange.getRequestMethod(), exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders().getFirst("token"), body});
            // Every path other than /bean and /list, so both /missing and /cut, gets the message
            // object.
            String answer = path.equals("/bean") ? "{\"hasStudyAll\":1}"
                    : path.equals("/list") ? "[{\"hasStudyAll\":1},{\"hasStudyAll\":2}]" : "{\"message\":\"no such course\"}";
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // /missing answers 404 and every other path 200; for /cut the length header claims 10
            // more bytes than are written, so the body ends short.
            exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, path.equals("/cut") ? bytes.length + 10 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        ApiRequest.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        request = new ApiRequest<>();
        // The context is set straight on the field, which the request then uses.
        request.context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop(0);
        ApiRequest.baseUrl = null;
        AppContainer.instance.headers.clear();
        AppContainer.instance.params.clear();
    }

    private ResponseCallback<Object> recorder() {
        return new ResponseCallback<Object>() {
            @Override
            public void onResult(Object result) {
                // Looper.myLooper is null on a thread without a looper, so any delivery off the
                // main looper records false.
                onMainThread = Looper.myLooper() == Looper.getMainLooper();
                delivered.set(result);
            }

            @Override
            public void onFailure(Context context, ApiError error) {
                onMainThread = Looper.myLooper() == Looper.getMainLooper();
                delivered.set(error);
            }
        };
    }

    private Object awaitDelivery() throws InterruptedException {
        // Up to 500 rounds of 10 ms, about 5 s, idling the main looper so a result posted there
        // gets delivered.
        for (int i = 0; i < 500 && delivered.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return delivered.get();
    }

    @Test
    public void getSendsParamsDeviceIdAndTokenAndParsesTheBeanOnTheMainThread() throws Exception {
        // Values put into the shared AppContainer must reach the request as the token header and
        // the deviceId query parameter; tearDown clears them.
        AppContainer.instance.headers.put("token", "T-1");
        AppContainer.instance.params.put("deviceId", "D-1");
        Map<String, Object> params = new HashMap<>();
        params.put("page", 2);

        request.get("/bean", false, params, BaseBean.class).subscribe(recorder());

        Object result = awaitDelivery();
        assertEquals(1, ((BaseBean) result).hasStudyAll);
        assertTrue(onMainThread);
        assertEquals("GET", received.get()[0]);
        // HashMap order is not fixed, so the query is checked with contains for each parameter
        // instead of as a whole string.
        assertTrue(received.get()[1].contains("page=2"));
        assertTrue(received.get()[1].contains("deviceId=D-1"));
        assertEquals("T-1", received.get()[2]);
    }

    @Test
    public void anAliasWithParamsPostsAFormAndAnArrayArrivesAsAnArrayList() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("id", "7");

        request.submit("/list", false, params, BaseBean.class).enqueue(recorder());

        // The array answer arrives as an ArrayList of BaseBean; element 1 is the second object,
        // with hasStudyAll 2.
        ArrayList<?> list = (ArrayList<?>) awaitDelivery();
        assertEquals(2, ((BaseBean) list.get(1)).hasStudyAll);
        assertEquals("POST", received.get()[0]);
        // A submit with params sends a POST whose body is the form encoding of the map, here id=7.
        assertEquals("id=7", received.get()[3]);
    }

    @Test
    public void anHttpErrorReachesOnFailureThroughOnError() throws Exception {
        request.request("/missing", false, null, BaseBean.class).execute(recorder());

        ApiError error = (ApiError) awaitDelivery();
        // The 404 status becomes error.code and the body's message field becomes error.message.
        assertEquals(404, error.code);
        assertEquals("no such course", error.message);
        assertTrue(onMainThread);
    }

    @Test
    public void aBodyCutShortReachesOnFailure() throws Exception {
        request.get("/cut", false, null, BaseBean.class).subscribe(recorder());

        Object result = awaitDelivery();
        assertTrue(result instanceof ApiError);
        // A cut body yields an ApiError whose code is 0, not the 200 status the server sent.
        assertEquals(0, ((ApiError) result).code);
    }
}
