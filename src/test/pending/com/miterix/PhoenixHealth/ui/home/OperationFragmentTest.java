package com.miterix.PhoenixHealth.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.home.SearchActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.event.FirstPageRefreshEvent;
import app.event.LoginEvent;
import model.HomeItem;
import network.ApiRequest;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OperationFragmentTest {
    private StubServer server;
    private ActivityController<MainActivity> controller;
    private OperationFragment fragment;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        ApiRequest.baseUrl = server.baseUrl();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        fragment = (OperationFragment) controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OperationFragment).findFirst().get();
        await(() -> fragment.homeItemList != null && fragment.adapter.getData().size() > 0);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
        ApiRequest.baseUrl = null;
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private long homepageRequests() {
        return server.requests().stream().filter(r -> r.path.equals("/layout/homepage")).count();
    }

    private List<Integer> types() {
        List<Integer> types = new ArrayList<>();
        for (HomeItem item : fragment.adapter.getData()) {
            types.add(item.itemType);
        }
        return types;
    }

    @Test
    public void theHomepageModulesBecomeCards() {
        List<Integer> types = types();
        // banner, then a titled ARTICLE module with its articles, programs, comics, course rows, short videos
        assertEquals(19, (int) types.get(0));
        assertTrue(types.contains(11));
        assertTrue(types.contains(20));
        assertTrue(types.contains(12));
        assertTrue(types.contains(4));
        assertTrue(types.contains(9));
        assertEquals(60, fragment.adapter.getData().get(0).spanSize);
    }

    @Test
    public void pullToRefreshAndLoginReloadTheHomepage() throws Exception {
        long before = homepageRequests();
        fragment.refreshLayout.setRefreshing(true);
        new app.ui.listeners2.OperationRefreshListener(fragment).onRefresh();
        await(() -> homepageRequests() == before + 1 && !fragment.refreshLayout.isRefreshing());
        assertEquals(before + 1, homepageRequests());

        EventBus.getDefault().post(new LoginEvent("login"));
        await(() -> homepageRequests() == before + 2);
        assertEquals(before + 2, homepageRequests());
    }

    @Test
    public void theSearchBarOpensSearch() {
        fragment.getView().findViewById(R.id.search_layout).performClick();

        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("homepage", started.getStringExtra("priType"));
    }
}
