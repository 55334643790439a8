package com.miterix.PhoenixHealth.ui.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.activity.home.SearchActivity;
import com.miterix.PhoenixHealth.bean.CourseObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import network.ApiRequest;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryFragmentTest {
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
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theTabShowsBannerAndCoursesAndOpensWhatIsTapped() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DiscoveryFragment fragment = new DiscoveryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        await(() -> fragment.bannerAds.size() > 0 && fragment.adapter.getData().size() > 0);

        assertNotNull(server.last("/layout/course_page"));
        assertTrue(server.last("/course/list").params.get("searchInput").contains("courseCategory=HEALTHY"));

        // banner 0 opens its article in the app and counts the click
        fragment.onBannerItemClick(fragment.banner, null, null, 0);
        Intent article = shadowOf(host).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(fragment.bannerAds.get(0).resourceId, article.getStringExtra("infoId"));
        await(() -> server.last("/banner/click/") != null);
        assertEquals("/banner/click/" + fragment.bannerAds.get(0).id, server.last("/banner/click/").path);

        CourseObject.Course course = (CourseObject.Course) fragment.adapter.getData().get(0);
        fragment.adapter.getOnItemClickListener().onItemClick(fragment.adapter, fragment.recyclerView, 0);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(CourseContentActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(course.courseId, detail.getStringExtra("courseId"));

        fragment.getView().findViewById(R.id.search_layout).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
