/*
 * Follows a comic from the list screen into its detail, building the detail from the exact intent
 * the list started, so it gets whatever extras the list put there. Signed in, it checks the
 * initial wow lookup and toggles like on and then off through the wow and un_wow paths. It then
 * favourites the comic with type COMIC and its id, and opens the feedback screen with the same
 * resource type and id.
 */
package com.miterix.PhoenixHealth.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.miterix.PhoenixHealth.ServerTestBase;
import com.miterix.PhoenixHealth.activity.user.FeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComicDetailActivityTest extends ServerTestBase {
    @Test
    public void aComicFromTheListShowsTogglesWowAndFavouriteAndOpensFeedback() throws Exception {
        // The test signs in before any screen opens, so the like and favourite taps below act for
        // an account.
        signIn();
        ComicListActivity list = Robolectric.buildActivity(ComicListActivity.class).setup().get();
        await(() -> list.adapter.getData().size() > 0);
        assertNotNull(server.last("/layout/all_comic"));
        list.adapter.getOnItemClickListener().onItemClick(list.adapter, list.recyclerView, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ComicDetailActivity.class.getName(), next.getComponent().getClassName());

        // The detail is built from the list's own intent rather than a hand-made one, which tests
        // the extras the list really passes.
        ComicDetailActivity activity = Robolectric.buildActivity(ComicDetailActivity.class, next).setup().get();
        // settle lets every startup request answer, so comicId, detail and the initial isLiked are
        // in place before they are read.
        settle();
        String id = activity.comicId;
        assertEquals(activity.detail.title, activity.titleView.getText().toString());
        assertNotNull(server.last("/info/is_my_wow/" + id));
        assertFalse(activity.isLiked);

        activity.likeLayout.performClick();
        await(() -> activity.isLiked);
        assertNotNull(server.last("/info/wow/" + id));
        // A second tap on the same layout reverses the like and must send un_wow for the same id.
        activity.likeLayout.performClick();
        await(() -> !activity.isLiked);
        assertNotNull(server.last("/info/un_wow/" + id));

        activity.favoriteLayout.performClick();
        await(() -> activity.isFavorite);
        assertEquals("COMIC", server.last("/user/fav/add_v1.3").params.get("typeName"));
        // The favourite request identifies the comic through both typeName and resourceId.
        assertEquals(id, server.last("/user/fav/add_v1.3").params.get("resourceId"));

        activity.commentLayout.performClick();
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("COMIC", feedback.getStringExtra("resourceType"));
        // The comment tap opens feedback, not a comment list, and it carries the comic's type and
        // id.
        assertTrue(id.equals(feedback.getStringExtra("resourceId")));
    }
}
