package com.miterix.PhoenixHealth.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.miterix.PhoenixHealth.activity.user.FeedBackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.AppContainer;
import network.ApiRequest;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ComicDetailActivityTest {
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

    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aComicFromTheListShowsTogglesWowAndFavouriteAndOpensFeedback() throws Exception {
        String token = server.login("13800000000");
        RuntimeEnvironment.getApplication().getSharedPreferences("SP", Context.MODE_PRIVATE).edit()
                .putBoolean("isLogin", true).putString("token", token).commit();
        AppContainer.instance.headers.put("token", token);
        ComicListActivity list = Robolectric.buildActivity(ComicListActivity.class).setup().get();
        await(() -> list.adapter.getData().size() > 0);
        assertNotNull(server.last("/layout/all_comic"));
        list.adapter.getOnItemClickListener().onItemClick(list.adapter, list.recyclerView, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ComicDetailActivity.class.getName(), next.getComponent().getClassName());

        ComicDetailActivity activity = Robolectric.buildActivity(ComicDetailActivity.class, next).setup().get();
        await(() -> activity.detail != null && server.last("/share_config/detail/COMIC") != null);
        String id = activity.comicId;
        assertEquals(activity.detail.title, activity.titleView.getText().toString());
        assertNotNull(server.last("/info/is_my_wow/" + id));
        assertFalse(activity.isLiked);

        activity.likeLayout.performClick();
        await(() -> activity.isLiked);
        assertNotNull(server.last("/info/wow/" + id));
        activity.likeLayout.performClick();
        await(() -> !activity.isLiked);
        assertNotNull(server.last("/info/un_wow/" + id));

        activity.favoriteLayout.performClick();
        await(() -> activity.isFavorite);
        assertEquals("COMIC", server.last("/user/fav/add_v1.3").params.get("typeName"));
        assertEquals(id, server.last("/user/fav/add_v1.3").params.get("resourceId"));

        activity.commentLayout.performClick();
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("COMIC", feedback.getStringExtra("resourceType"));
        assertTrue(id.equals(feedback.getStringExtra("resourceId")));
    }
}
