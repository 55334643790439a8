package com.miterix.PhoenixHealth.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miterix.PhoenixHealth.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import network.ApiRequest;

@RunWith(RobolectricTestRunner.class)
public class PopListActivityTest {
    private HttpServer server;
    private String requestedPath;
    private ActivityController<PopListActivity> controller;
    private PopListActivity activity;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requestedPath = exchange.getRequestURI().getPath();
            byte[] bytes = ("{\"listTypeName\":\"ARTICLE\",\"contentList\":["
                    + "{\"resourceId\":\"101\",\"title\":\"first\",\"index\":1,\"imageUrl\":\"x\"},"
                    + "{\"resourceId\":\"102\",\"title\":\"second\",\"index\":2,\"imageUrl\":\"x\",\"temperature\":3.5}]}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        ApiRequest.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        Intent intent = new Intent().putExtra("listId", "951").putExtra("listTitle", "热门榜");
        controller = Robolectric.buildActivity(PopListActivity.class, intent).setup();
        activity = controller.get();
        await(() -> activity.adapter != null && activity.contentList.size() == 2);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop(0);
        ApiRequest.baseUrl = null;
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theTopListShowsItsEntriesAndAnArticleOpensItsDetail() {
        assertEquals("/top_list/list/951", requestedPath);
        assertEquals("ARTICLE", activity.listType);
        RecyclerView list = activity.findViewById(R.id.recycle_pop_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("102", started.getStringExtra("infoId"));
    }
}
