package com.miterix.PhoenixHealth.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.miterix.PhoenixHealth.activity.user.LoginActivity;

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
public class ArticleDetailActivityTest {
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

    private ArticleDetailActivity open(String infoId) throws InterruptedException {
        Intent intent = new Intent().putExtra("infoId", infoId);
        ArticleDetailActivity activity = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        await(() -> activity.contentDetail != null);
        return activity;
    }

    @Test
    public void anArticleShowsItsTitleAndBody() throws Exception {
        ArticleDetailActivity activity = open("101");

        assertNotNull(server.last("/info/detail/101"));
        assertEquals("春季养生小知识", activity.titleView.getText().toString());
        assertTrue(activity.scrollView.isShown() || activity.scrollView.getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void wowWhenLoggedOutAsksForLogin() throws Exception {
        ArticleDetailActivity activity = open("101");

        activity.wowButton.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(server.requests().stream().noneMatch(r -> r.path.startsWith("/info/wow/")));
    }

    @Test
    public void wowAndFavouriteToggleWhenLoggedIn() throws Exception {
        String token = server.login("13800000000");
        RuntimeEnvironment.getApplication().getSharedPreferences("SP", Context.MODE_PRIVATE).edit()
                .putBoolean("isLogin", true).putString("token", token).commit();
        AppContainer.instance.headers.put("token", token);
        ArticleDetailActivity activity = open("101");
        await(() -> server.last("/info/is_my_wow/101") != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.wowed);

        activity.wowButton.performClick();
        await(() -> activity.wowed);
        assertNotNull(server.last("/info/wow/101"));

        activity.favoriteButton.performClick();
        await(() -> activity.favorite);
        assertEquals("ARTICLE", server.last("/user/fav/add_v1.3").params.get("typeName"));
    }
}
