package com.miterix.PhoenixHealth.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import network.ApiRequest;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ColumnDetailActivityTest {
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
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aColumnShowsItsHeaderAndItsContentPages() throws Exception {
        Intent intent = new Intent().putExtra("id", "1001");
        ColumnDetailActivity activity = Robolectric.buildActivity(ColumnDetailActivity.class, intent).setup().get();
        await(() -> activity.columnAdapter.getData().size() > 0);

        assertNotNull(server.last("/column/summary/1001"));
        assertEquals("养生专栏", activity.columnObject.columnName);
        assertNotNull(server.last("/column/list/1001"));
        assertTrue(activity.columnAdapter.getData().size() > 0);
    }
}
