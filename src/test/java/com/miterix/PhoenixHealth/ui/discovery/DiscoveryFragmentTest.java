/*
 * Hosts DiscoveryFragment in a bare FragmentActivity and checks what it loads from the StubServer
 * and what each tap opens. open commits the fragment synchronously, waits until both the banner
 * list and the course adapter have data, then settles before returning. Banner taps call
 * onBannerItemClick with an index, course taps go through the adapter's click listener, and the
 * refresh test runs a CourseRefreshListener after stopping the server. The last test edits the
 * first course in place and forces a layout to read the bound price and hospital.
 */
package com.miterix.PhoenixHealth.ui.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.ServerTestBase;
import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.activity.home.SearchActivity;
import com.miterix.PhoenixHealth.activity.other.WebDisplayActivity;
import com.miterix.PhoenixHealth.bean.CourseObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import handlers.CourseRefreshListener;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryFragmentTest extends ServerTestBase {
    // the tab in a plain host, once its banner and courses are shown and every request is answered
    private DiscoveryFragment open(FragmentActivity host) throws InterruptedException {
        DiscoveryFragment fragment = new DiscoveryFragment();
        // commitNow attaches the fragment and runs its creation before returning, so bannerAds and
        // adapter can be read as soon as await starts polling.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        await(() -> fragment.bannerAds.size() > 0 && fragment.adapter.getData().size() > 0);
        settle();
        return fragment;
    }

    @Test
    public void theTabShowsBannerAndCoursesAndOpensWhatIsTapped() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DiscoveryFragment fragment = open(host);

        assertNotNull(server.last("/layout/course_page"));
        // The course list request carries its filter in a searchInput parameter, which must
        // include the HEALTHY category.
        assertTrue(server.last("/course/list").params.get("searchInput").contains("courseCategory=HEALTHY"));

        // banner 0 opens its article in the app and counts the click
        fragment.onBannerItemClick(fragment.banner, null, null, 0);
        Intent article = shadowOf(host).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(fragment.bannerAds.get(0).resourceId, article.getStringExtra("infoId"));
        // The click report is sent asynchronously; once it arrives its path must end with that
        // banner's id.
        await(() -> server.last("/banner/click/") != null);
        assertEquals("/banner/click/" + fragment.bannerAds.get(0).id, server.last("/banner/click/").path);

        CourseObject.Course course = (CourseObject.Course) fragment.adapter.getData().get(0);
        // Position 0 passed to the listener is data position 0, the course read just above.
        fragment.adapter.getOnItemClickListener().onItemClick(fragment.adapter, fragment.recyclerView, 0);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(CourseContentActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(course.courseId, detail.getStringExtra("courseId"));

        fragment.getView().findViewById(R.id.search_layout).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBannerOpensItsWebPageOrTheMiniProgramThroughWechat() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DiscoveryFragment fragment = open(host);
        // Exactly three banners are loaded, and showing the page already reported an ad show for
        // 803.
        assertEquals(3, fragment.bannerAds.size());
        assertNotNull(server.last("/ad/list/ad/show/803"));

        // banner 1 (a web page, an ad of this page) opens the page with its remark and counts the ad click
        fragment.onBannerItemClick(fragment.banner, null, null, 1);
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(WebDisplayActivity.class.getName(), web.getComponent().getClassName());
        // The address is the server's base URL plus /h5/803.html, and webTips carries the banner's
        // remark.
        assertEquals(server.baseUrl() + "/h5/803.html", web.getStringExtra("url"));
        assertEquals("义诊报名", web.getStringExtra("webTips"));
        // The await needs both the ad click and the banner click for 803, so neither assertion
        // races the requests.
        await(() -> server.last("/ad/list/ad/click/803") != null && server.last("/banner/click/803") != null);
        assertNotNull(server.last("/ad/list/ad/click/803"));

        // banner 2 (a mini program) goes to the WeChat SDK; WeChat is not installed here, so no screen opens
        fragment.onBannerItemClick(fragment.banner, null, null, 2);
        await(() -> server.last("/banner/click/804") != null);
        assertNotNull(server.last("/banner/click/804"));
        // Null means no activity was started, though the banner click for 804 was still reported.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aPullToRefreshThatFailsStopsTheSpinner() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DiscoveryFragment fragment = open(host);
        // Stopping the server after open makes the refresh request fail.
        server.stop();

        // The spinner is switched on by hand because onRefresh is called directly rather than by a
        // pull gesture.
        fragment.swipeRefresh.setRefreshing(true);
        new CourseRefreshListener(fragment).onRefresh();
        await(() -> !fragment.swipeRefresh.isRefreshing());
        assertFalse(fragment.swipeRefresh.isRefreshing());
    }

    @Test
    public void aSpecialCourseRowShowsItsSpecialPriceAndBindsAnAuthorWithoutHospital() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DiscoveryFragment fragment = open(host);
        CourseObject.Course course = (CourseObject.Course) fragment.adapter.getData().get(0);
        // The course becomes a special course the user does not own, with crossed price 9.9, and
        // an author with only a name goes first; the row must then show ¥9.9 and the hospital of
        // the next author, authors.get(1).
        course.mine = false;
        course.specialCourse = 1;
        course.crossedPrice = 9.9;
        CourseObject.CourseAuthorObject first = new CourseObject().new CourseAuthorObject();
        first.doctorName = "赵医生";
        course.authors.add(0, first);
        fragment.adapter.notifyDataSetChanged();
        fragment.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        fragment.recyclerView.layout(0, 0, 1080, 20000);
        // The first course sits after the header views, so its adapter position is the header
        // count.
        View row = fragment.recyclerView.findViewHolderForAdapterPosition(fragment.adapter.getHeaderLayoutCount()).itemView;
        assertEquals("¥9.9", ((TextView) row.findViewById(R.id.course_price)).getText().toString());
        assertEquals(course.authors.get(1).hospital, ((TextView) row.findViewById(R.id.course_hospital)).getText().toString());
    }
}
