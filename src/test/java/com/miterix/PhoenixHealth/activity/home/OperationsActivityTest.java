package com.miterix.PhoenixHealth.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import model.HomeItem;
import network.ApiRequest;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OperationsActivityTest {
    private StubServer server;
    private ActivityController<OperationsActivity> controller;
    private OperationsActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        ApiRequest.baseUrl = server.baseUrl();
        Intent intent = new Intent().putExtra("activityId", "77");
        controller = Robolectric.buildActivity(OperationsActivity.class, intent).setup();
        activity = controller.get();
        await(() -> activity.adapter.getData().size() > 0);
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

    @Test
    public void theCampaignModulesShowAndAnArticleOpensItsDetail() {
        assertNotNull(server.last("/activity/detail/77"));
        HomeItem header = activity.adapter.getData().get(0);
        assertEquals(0, header.itemType);
        assertEquals("ARTICLE", header.elementTypeName);
        HomeItem article = activity.adapter.getData().get(1);
        assertEquals(11, article.itemType);

        RecyclerView list = activity.findViewById(com.miterix.PhoenixHealth.R.id.operation_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(article.content.id, started.getStringExtra("infoId"));
    }
}
