package com.miterix.PhoenixHealth.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.miterix.PhoenixHealth.ServerTestBase;
import com.miterix.PhoenixHealth.activity.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest extends ServerTestBase {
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
        signIn();
        ArticleDetailActivity activity = open("101");
        settle();
        assertFalse(activity.wowed);

        activity.wowButton.performClick();
        await(() -> activity.wowed);
        assertNotNull(server.last("/info/wow/101"));

        activity.favoriteButton.performClick();
        await(() -> activity.favorite);
        assertEquals("ARTICLE", server.last("/user/fav/add_v1.3").params.get("typeName"));
    }
}
