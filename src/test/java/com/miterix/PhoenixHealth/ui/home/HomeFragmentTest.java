/*
 * setUp attaches HomeFragment to a bare FragmentActivity through an ActivityController and waits
 * until the pager holds more than one page. tearDown takes the host through pause, stop and
 * destroy so it does not outlive its test. Tests find a tab title by text with a recursive view
 * search, and reach RecommendFragment among HomeFragment's child fragments. The recommend test
 * waits for both its item list and its banner before clicking the first banner page.
 */
package com.miterix.PhoenixHealth.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.ServerTestBase;
import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.activity.home.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

// The news home page (HomeFragment): its category tabs from /home/navigate over a pager whose first
// page is the recommendations (RecommendFragment, /home/recommend and /banner/list/homepage).
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends ServerTestBase {
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity host;
    private HomeFragment fragment;

    @Before
    public void setUp() throws Exception {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        host = controller.get();
        fragment = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // A count above 1 means the navigation tabs have been added after the fixed 推荐 page.
        await(() -> fragment.pagerAdapter.getCount() > 1);
    }

    @After
    public void tearDown() {
        // Destroys the host so this test's fragments end with it.
        controller.pause().stop().destroy();
    }

    /**
     * Depth-first search for the first TextView whose text equals the string; contentEquals
     * compares with the view's CharSequence text. Returns null when none matches, and the caller's
     * performClick would then throw.
     */
    private TextView textView(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Throws NoSuchElementException if the pager has not yet added the recommend page as a child
     * fragment.
     */
    private RecommendFragment recommendPage() {
        return (RecommendFragment) fragment.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RecommendFragment).findFirst().get();
    }

    @Test
    public void theTabsFollowTheNavigationAndATitleTurnsThePage() {
        assertNotNull(server.last("/home/navigate"));
        // "推荐" first, then the categories the server marks as tabs
        assertEquals(4, fragment.pagerAdapter.getCount());
        assertEquals("推荐", fragment.pagerAdapter.getPageTitle(0));
        assertEquals(0, fragment.viewPager.getCurrentItem());

        textView(fragment.magicIndicator, "健康节目").performClick();
        // The 健康节目 title belongs to page 2, so clicking it turns the pager there.
        assertEquals(2, fragment.viewPager.getCurrentItem());
    }

    @Test
    public void theRecommendPageListsByCategoryAndItsBannerOpensTheArticle() throws Exception {
        RecommendFragment page = recommendPage();
        // items is checked for null first, and the banner must have pages too, since both come
        // from separate requests.
        await(() -> page.items != null && page.banner.getItemCount() > 0);
        assertNotNull(server.last("/home/recommend"));
        assertTrue(page.adapter.getData().size() > 1);
        assertEquals(1, page.items.get(0).itemType);

        // The banner's ViewPager is measured so its first page exists as a child that can be
        // clicked.
        page.banner.getViewPager().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        page.banner.getViewPager().getChildAt(0).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), started.getComponent().getClassName());
        // The first recommend banner opens article 101.
        assertEquals("101", started.getStringExtra("infoId"));
    }

    @Test
    public void theSearchBoxOpensSearch() {
        fragment.getView().findViewById(R.id.search_view).performClick();
        assertEquals(SearchActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
