/*
 * Tests the favourites screen. One favourite of each of five types is added with direct POSTs
 * through call, and the screen must then show five tabs in a fixed order. For each tab, tab()
 * switches the ViewPager and finds the fragment by class, and openFirst waits for its single row,
 * clicks it and returns the started Intent, whose target screen and id extra are checked. Finally
 * the short-video player is built from its Intent to check that loading more asks the favourites
 * endpoint again and not the public video list.
 */
package com.miterix.PhoenixHealth.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.activity.home.ComicDetailActivity;
import com.miterix.PhoenixHealth.activity.home.ProgramDetailActivity;
import com.miterix.PhoenixHealth.ui.user.CollectArticleFragment;
import com.miterix.PhoenixHealth.ui.user.CollectComicFragment;
import com.miterix.PhoenixHealth.ui.user.CollectCourseFragment;
import com.miterix.PhoenixHealth.ui.user.CollectProgramFragment;
import com.miterix.PhoenixHealth.ui.user.CollectShortVideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UserCollectActivityTest extends UserAreaTestBase {
    /**
     * Switching the page and idling the looper lets the pager attach the fragment before the
     * fragment manager is searched. The first fragment of the requested class is returned, and if
     * there is none the test fails with an AssertionError.
     */
    private <F extends Fragment> F tab(UserCollectActivity activity, int index, Class<F> type) throws Exception {
        activity.viewPager.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Each tab holds exactly one favourite here, so the wait is for size 1 and row 0 is clicked.
     */
    private Intent openFirst(UserCollectActivity activity, RecyclerView list, BaseQuickAdapter<?, ?> adapter) throws Exception {
        await(() -> adapter.getData().size() == 1);
        row(list, 0).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Counts every recorded request to the VLOG favourites path; comparing the count before and
     * after a load-more shows that a new page was fetched.
     */
    private long vlogPages() {
        return server.requests().stream().filter(r -> r.path.equals("/my/favorite_new/VLOG")).count();
    }

    @Test
    public void eachTypeListsItsFavouritesAndOpensTheDetail() throws Exception {
        // Each type and resource id pairs with an extra checked below; for example COURSE 501
        // arrives as courseId "501".
        call("/user/fav/add_v1.3", "typeName", "COURSE", "resourceId", "501");
        call("/user/fav/add_v1.3", "typeName", "ARTICLE", "resourceId", "102");
        call("/user/fav/add_v1.3", "typeName", "COMIC", "resourceId", "201");
        call("/user/fav/add_v1.3", "typeName", "VIDEO", "resourceId", "302");
        call("/user/fav/add_v1.3", "typeName", "VLOG", "resourceId", "401");
        UserCollectActivity collect = Robolectric.buildActivity(UserCollectActivity.class).setup().get();
        // The tab set comes from the server, so the test waits until the pager adapter has all
        // five pages.
        await(() -> collect.pageAdapter.getCount() == 5);
        assertEquals(Arrays.asList("课程", "文章", "漫画", "节目", "短视频"), collect.pageAdapter.titles);

        CollectCourseFragment courses = tab(collect, 0, CollectCourseFragment.class);
        Intent course = openFirst(collect, courses.recyclerView, courses.adapter);
        assertEquals(CourseContentActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("501", course.getStringExtra("courseId"));

        CollectArticleFragment articles = tab(collect, 1, CollectArticleFragment.class);
        Intent article = openFirst(collect, articles.recyclerView, articles.adapter);
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("102", article.getStringExtra("infoId"));

        CollectComicFragment comics = tab(collect, 2, CollectComicFragment.class);
        Intent comic = openFirst(collect, comics.recyclerView, comics.adapter);
        assertEquals(ComicDetailActivity.class.getName(), comic.getComponent().getClassName());
        assertEquals("201", comic.getStringExtra("infoId"));

        CollectProgramFragment programs = tab(collect, 3, CollectProgramFragment.class);
        Intent program = openFirst(collect, programs.recyclerView, programs.adapter);
        assertEquals(ProgramDetailActivity.class.getName(), program.getComponent().getClassName());
        // The VIDEO favourite opens the program detail screen, not a video player.
        assertEquals("302", program.getStringExtra("infoId"));

        CollectShortVideoFragment videos = tab(collect, 4, CollectShortVideoFragment.class);
        Intent video = openFirst(collect, videos.recyclerView, videos.adapter);
        assertEquals(CollectShortVideoActivity.class.getName(), video.getComponent().getClassName());
        // playIndex 0 is the position of the tapped video within the favourites list.
        assertEquals(0, video.getIntExtra("playIndex", -1));

        // the player pages on through the favourites, not the public short-video list
        long before = vlogPages();
        CollectShortVideoActivity player = Robolectric.buildActivity(CollectShortVideoActivity.class, video).setup().get();
        assertEquals(1, player.videos.size());
        // Forcing the load-more state starts the next page fetch without any scrolling.
        player.adapter.getLoadMoreModule().loadMoreToLoading();
        await(() -> vlogPages() > before);
        assertTrue(vlogPages() > before);
        // No request to the public vlog layout path may have been made.
        assertNull(server.last("/layout/all_vlog"));
    }
}
