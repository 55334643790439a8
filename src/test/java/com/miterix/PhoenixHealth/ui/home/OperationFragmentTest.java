package com.miterix.PhoenixHealth.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.ServerTestBase;
import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.activity.home.DoctorListActivity;
import com.miterix.PhoenixHealth.activity.home.SearchActivity;
import com.miterix.PhoenixHealth.bean.OperationObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.event.LoginEvent;
import model.HomeItem;

// The home tab of MainActivity against the server stand-in's homepage layout.
@RunWith(RobolectricTestRunner.class)
public class OperationFragmentTest extends ServerTestBase {
    private ActivityController<MainActivity> controller;
    private OperationFragment fragment;

    @Before
    public void setUp() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        fragment = (OperationFragment) controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OperationFragment).findFirst().get();
        await(() -> fragment.homeItemList != null && fragment.adapter.getData().size() > 0);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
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

    // the laid-out card of the first item of that type (and module, when given)
    private View card(int itemType, String elementTypeName) {
        fragment.rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        fragment.rv.layout(0, 0, 1080, 40000);
        List<HomeItem> items = fragment.adapter.getData();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).itemType == itemType
                    && (elementTypeName == null || elementTypeName.equals(items.get(i).elementTypeName))) {
                return fragment.rv.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no card of type " + itemType);
    }

    private Intent nextStarted() {
        return shadowOf(controller.get()).getNextStartedActivity();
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
        // menu bar, day recommend with the survey card after it, category group footer, live banner
        assertTrue(types.contains(17));
        assertEquals(22, (int) types.get(types.indexOf(16) + 1));
        assertTrue(types.contains(26));
        assertTrue(types.contains(24));
        assertEquals(60, fragment.adapter.getData().get(0).spanSize);
    }

    @Test
    public void pullToRefreshAndLoginReloadTheHomepage() throws Exception {
        long before = homepageRequests();
        fragment.refreshLayout.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(fragment.refreshLayout)).onRefresh();
        await(() -> homepageRequests() == before + 1 && !fragment.refreshLayout.isRefreshing());
        assertEquals(before + 1, homepageRequests());

        // MainActivities that other test classes leave undestroyed still hear the process-wide
        // EventBus and ask this server too, so the reload is checked on this fragment's own list
        ArrayList<OperationObject> shown = fragment.operationObjectList;
        EventBus.getDefault().post(new LoginEvent("login"));
        await(() -> fragment.operationObjectList != shown);
        assertNotSame(shown, fragment.operationObjectList);
        assertTrue(homepageRequests() >= before + 2);
    }

    @Test
    public void theSearchBarOpensSearch() {
        fragment.getView().findViewById(R.id.search_layout).performClick();

        Intent started = nextStarted();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("homepage", started.getStringExtra("priType"));
    }

    @Test
    public void aCategoryTabShowsItsDoctorsAndAllOpensThatCategoryList() {
        assertEquals("601", fragment.adapter.getData().get(types().indexOf(26) - 2).content.id);

        RecyclerView tabs = card(0, "CATEGORY_GROUP").findViewById(R.id.rv_category);
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        int footer = types().indexOf(26);
        assertEquals("602", fragment.adapter.getData().get(footer - 1).content.id);
        assertEquals(0, (int) types().get(footer - 2));

        card(26, null).findViewById(R.id.tv_category_all).performClick();
        Intent started = nextStarted();
        assertEquals(DoctorListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("category_group", started.getStringExtra("source"));
        assertEquals("g3", started.getStringExtra("groupId"));
        assertEquals("17", started.getStringExtra("categoryId"));
    }

    @Test
    public void aBannerClickIsReportedAndOpensItsArticle() throws Exception {
        BGABanner banner = card(19, null).findViewById(R.id.operation_banner);
        banner.getViewPager().getChildAt(0).performClick();

        Intent started = nextStarted();
        assertEquals(ArticleDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("101", started.getStringExtra("infoId"));
        await(() -> server.last("/banner/click/801") != null);
        assertNotNull(server.last("/banner/click/801"));
    }

    @Test
    public void aDayRecommendClickIsReportedAndOpensItsArticle() throws Exception {
        RecyclerView recommended = card(16, null).findViewById(R.id.recommend_recylerView);
        recommended.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent started = nextStarted();
        assertEquals(ArticleDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("103", started.getStringExtra("infoId"));
        await(() -> server.last("/day_recommend/click/103") != null);
        assertNotNull(server.last("/day_recommend/click/103"));
    }
}
