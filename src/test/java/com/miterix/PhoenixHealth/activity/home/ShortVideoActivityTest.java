/*
 * Tests the short-video flow from ShortVideoActivityList into the paged ShortVideoActivity player,
 * with the stub server recording every request. A click on list row 1 produces an intent, and a
 * second Robolectric build uses it, so the player opens on that item. The recycler is measured and
 * laid out by hand at 1080x1920 so that the child helper can reach real item views at
 * currentIndex. Like, collect, share and paging are then checked through the paths and params of
 * the recorded requests.
 */
package com.miterix.PhoenixHealth.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.ServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoActivityTest extends ServerTestBase {
    /**
     * Looks up a view inside the item at currentIndex. This only works after the recycler has been
     * laid out; before that, item is null.
     */
    private View child(ShortVideoActivity activity, int id) {
        View item = activity.recyclerView.getLayoutManager().findViewByPosition(activity.currentIndex);
        return item.findViewById(id);
    }

    @Test
    public void aVlogFromTheListPlaysPagedAndTogglesLikeAndCollect() throws Exception {
        signIn();
        ShortVideoListActivity list = Robolectric.buildActivity(ShortVideoListActivity.class).setup().get();
        await(() -> list.videos.size() > 0);
        assertNotNull(server.last("/layout/all_vlog"));

        list.adapter.getOnItemClickListener().onItemClick(list.adapter, list.recyclerView, 1);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ShortVideoActivity.class.getName(), next.getComponent().getClassName());
        // Building from the captured intent carries the list's extras, which is why currentIndex
        // is expected to be 1 below.
        ShortVideoActivity activity = Robolectric.buildActivity(ShortVideoActivity.class, next).setup().get();
        // An exact 1080x1920 measure and layout gives the recycler a size, so it creates item
        // views for findViewByPosition to return.
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 1080, 1920);
        await(() -> server.last("/info/is_my_wow/") != null);
        // its answer (asked again when the next page's items arrive) lands before the like, or would undo it
        settle();
        assertEquals(1, activity.currentIndex);
        String id = activity.videos.get(1).id;
        // last() gives the latest request under the prefix. A path ending in item 1's id shows the
        // like state was asked for the video on screen.
        assertEquals("/info/is_my_wow/" + id, server.last("/info/is_my_wow/").path);

        // The like button is R.id.comment. The click goes through the adapter's child listener at
        // position 1, the current item.
        activity.adapter.getOnItemChildClickListener().onItemChildClick(activity.adapter, child(activity, R.id.comment), 1);
        await(() -> server.last("/info/wow/") != null);
        settle();
        assertEquals("/info/wow/" + id, server.last("/info/wow/").path);
        // isLiked is read back from the model, so it turns true only once the /info/wow answer has
        // been handled; the settle above waits for that.
        assertTrue(activity.videos.get(1).isLiked);

        activity.adapter.getOnItemChildClickListener().onItemChildClick(activity.adapter, child(activity, R.id.shortvideo_collection), 1);
        await(() -> server.last("/user/fav/add_v1.3") != null);
        // The favourite is sent with typeName "VLOG" and the video id as resourceId.
        assertEquals("VLOG", server.last("/user/fav/add_v1.3").params.get("typeName"));
        assertEquals(id, server.last("/user/fav/add_v1.3").params.get("resourceId"));

        // the next page: asked for here, or already by the list itself when the page was short
        String nextPage = String.valueOf(activity.pageIndex + 1);
        // loadMoreToLoading fires the adapter's load-more callback. nextPage was captured just
        // before, so pageIndex 1 means pageNo "2" is expected.
        activity.adapter.getLoadMoreModule().loadMoreToLoading();
        await(() -> server.requests().stream().anyMatch(r -> r.path.equals("/layout/all_vlog") && nextPage.equals(r.params.get("pageNo"))));
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("/layout/all_vlog") && nextPage.equals(r.params.get("pageNo"))));
    }

    @Test
    public void theShareButtonOpensTheSheetAndSharingCountsTheShare() throws Exception {
        // There is no signIn here, so the share path runs signed out.
        ShortVideoListActivity list = Robolectric.buildActivity(ShortVideoListActivity.class).setup().get();
        await(() -> list.videos.size() > 0);
        list.adapter.getOnItemClickListener().onItemClick(list.adapter, list.recyclerView, 1);
        ShortVideoActivity activity = Robolectric.buildActivity(ShortVideoActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The share button is only pressed once shareConfig is non-null and the pending answers
        // have settled.
        await(() -> activity.shareConfig != null);
        settle();
        String id = activity.videos.get(1).id;

        // like, collect and share side by side on the video
        for (int button : new int[] {R.id.comment, R.id.shortvideo_collection, R.id.bottom_layout}) {
            // A width above zero shows that each button was laid out, not just present in the view
            // tree.
            assertTrue(child(activity, button).getWidth() > 0);
        }
        child(activity, R.id.bottom_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share sheet's buttons are looked up inside emptyView.
        View sheet = activity.emptyView;
        for (int button : new int[] {R.id.share_friend, R.id.share_timeline, R.id.share_report, R.id.share_close}) {
            assertTrue(sheet.findViewById(button).isShown() && sheet.findViewById(button).getWidth() > 0);
        }
        // The ll_share_wechat_friend block stays hidden while the four share buttons show.
        assertFalse(sheet.findViewById(R.id.ll_share_wechat_friend).isShown());

        sheet.findViewById(R.id.share_timeline).performClick();
        await(() -> server.last("/plus/info/") != null);
        // The share is counted at a path that ends with the video id and "/VLOG".
        assertEquals("/plus/info/" + id + "/VLOG", server.last("/plus/info/").path);
    }
}
