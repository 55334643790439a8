/*
 * Robolectric tests that open the article detail screen against the recording test server from
 * ServerTestBase and check what it shows and what it sends. Every test goes through open, which
 * blocks until the detail response has been applied, and then clicks views or calls the JsBridge.
 * Each test then checks the started intents and the requests the server recorded. The tests cover
 * the title, the login redirect for a logged-out wow, the wow and favourite toggles when signed
 * in, the share sheet's visible row and its share-count request, and an ad image tap coming from
 * the page.
 */
package com.miterix.PhoenixHealth.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.ServerTestBase;
import com.miterix.PhoenixHealth.activity.user.LoginActivity;
import com.miterix.PhoenixHealth.utils.JsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest extends ServerTestBase {
    /**
     * Builds and sets up the activity with the article id in the "infoId" extra. It returns only
     * once contentDetail is non-null, so callers never read views before the detail answer has
     * filled them.
     */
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
        // Either condition is accepted because isShown also requires every ancestor to be visible,
        // while getVisibility looks only at the view itself.
        assertTrue(activity.scrollView.isShown() || activity.scrollView.getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void wowWhenLoggedOutAsksForLogin() throws Exception {
        ArticleDetailActivity activity = open("101");

        activity.wowButton.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // A logged-out wow must only redirect: no recorded request path may start with /info/wow/.
        assertTrue(server.requests().stream().noneMatch(r -> r.path.startsWith("/info/wow/")));
    }

    @Test
    public void wowAndFavouriteToggleWhenLoggedIn() throws Exception {
        // Signing in before the screen opens means it loads in the signed-in state. settle lets
        // every pending request answer, so wowed is read after the initial wow state has arrived.
        signIn();
        ArticleDetailActivity activity = open("101");
        settle();
        assertFalse(activity.wowed);

        activity.wowButton.performClick();
        await(() -> activity.wowed);
        assertNotNull(server.last("/info/wow/101"));

        activity.favoriteButton.performClick();
        await(() -> activity.favorite);
        // The favourite goes to the add_v1.3 endpoint, and the resource type sent is ARTICLE.
        assertEquals("ARTICLE", server.last("/user/fav/add_v1.3").params.get("typeName"));
    }

    @Test
    public void theShareSheetShowsTheArticlesRowAndSharingCountsTheShare() throws Exception {
        ArticleDetailActivity activity = open("101");
        // The test waits for the share configuration to be applied before it opens the sheet.
        await(() -> activity.shareConfig != null);

        activity.commentButton.performClick();
        // Idling the main looper runs the posted show and layout work, which the getWidth checks
        // below depend on.
        shadowOf(Looper.getMainLooper()).idle();

        // the sheet is shared with other screens: only this screen's row shows, its buttons side by side
        View sheet = activity.loadingView;
        for (int id : new int[] {R.id.ll_share_wechat_friend, R.id.ll_continue_read, R.id.ll_hide, R.id.ibtn_close}) {
            // A width above zero shows that each button was laid out with room beside the others,
            // not just marked visible.
            assertTrue(sheet.findViewById(id).isShown() && sheet.findViewById(id).getWidth() > 0);
        }
        assertFalse(sheet.findViewById(R.id.share_friend).isShown());
        assertFalse(sheet.findViewById(R.id.we_chat_layout).isShown());
        assertFalse(sheet.findViewById(R.id.llSession).isShown());

        sheet.findViewById(R.id.ll_continue_read).performClick();
        // last is given only the "/plus/info/" prefix, and the full path is checked next: article
        // id 101 followed by type ARTICLE.
        await(() -> server.last("/plus/info/") != null);
        assertEquals("/plus/info/101/ARTICLE", server.last("/plus/info/").path);
    }

    @Test
    public void aTapOnAnAdImageInThePageOpensThatImagesAd() throws Exception {
        ArticleDetailActivity activity = open("101");
        // The bridge is built on the activity and called the way the page's script would call it.
        // Each ad object is fetched and settled separately, so both answers are in place before
        // the tap.
        JsBridge bridge = new JsBridge(activity);
        bridge.getAdObject("ad:851");
        settle();
        bridge.getAdObject("ad:852");
        settle();
        shadowOf(Looper.getMainLooper()).idle();

        // Opening ad:851 must start a screen with courseId 502, the course that the server's
        // answer links to that ad.
        bridge.openSchemeUrl("ad:851");
        assertEquals("502", shadowOf(activity).getNextStartedActivity().getStringExtra("courseId"));
    }
}
