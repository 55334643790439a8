/*
 * Exercises the famous-course tab that MainActivity holds at fragments index 1, shown by selecting
 * navigation_promo and awaited until its adapter has rows from /layout/famous_doctor_course_page.
 * Rows are found by HomeItem itemType with positionOf, and the RecyclerView is given a 1080 by
 * 20000 layout so view holders exist for the rows being read or clicked. Clicks are checked
 * through the intent MainActivity started. The refresh path is reached by pulling
 * SwipeRefreshLayout's private listener out by reflection, and one test signs in first to see a
 * course's progress label.
 */
package com.miterix.PhoenixHealth.ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.ServerTestBase;
import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import model.HomeItem;

/** The famous-course tab of the home screen against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FamousCourseFragmentTest extends ServerTestBase {
    /**
     * Returns the index of the first item of that itemType and fails the test with an
     * AssertionError instead of returning -1, so the callers' get(index) never sees a bad index.
     */
    private static int positionOf(List<HomeItem> items, int itemType) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).itemType == itemType) {
                return i;
            }
        }
        throw new AssertionError("no item of type " + itemType);
    }

    @Test
    public void theCourseTabShowsItsModulesRefreshesAndOpensACourse() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation);
        tabs.setSelectedItemId(R.id.navigation_promo);
        FamousCourseFragment fragment = (FamousCourseFragment) main.fragments.get(1);
        await(() -> fragment.isVisible() && fragment.adapter.getData().size() > 0);
        // last("/layout/") matches by path prefix, so the newest layout request of any kind must
        // be this page's.
        assertEquals("/layout/famous_doctor_course_page", server.last("/layout/").path);

        List<HomeItem> items = fragment.adapter.getData();
        assertEquals("名医课程", items.get(0).title);
        // the course module's rows are its course's lessons and open that course
        assertEquals("502", items.get(positionOf(items, 4)).content.id);
        // The type 5 row carries course 501, while the type 4 rows above carry lesson ids such as
        // 502.
        int course = positionOf(items, 5);
        assertEquals("501", items.get(course).content.id);
        // An exact tall measure and layout makes the RecyclerView bind view holders down to 20000
        // px, so findViewHolderForAdapterPosition returns a holder for rows far below the first
        // screen.
        fragment.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        fragment.recyclerView.layout(0, 0, 1080, 20000);
        fragment.recyclerView.findViewHolderForAdapterPosition(course).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("501", next.getStringExtra("courseId"));

        // Cleared so the awaits below pass only on a request made by the refresh.
        server.clearRequests();
        // The listener comes from SwipeRefreshLayout's private mListener field, so the call below
        // runs the fragment's own refresh callback.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(fragment.refreshLayout)).onRefresh();
        await(() -> server.last("/layout/famous_doctor_course_page") != null);
        // The spinner must also stop once the reload has come back.
        await(() -> !fragment.refreshLayout.isRefreshing());
        assertNotNull(fragment.adapter.getData());
    }

    @Test
    public void anOwnedCourseRowShowsTheShareOfItStudied() throws Exception {
        // A ServerTestBase helper that signs a user in with progress on the free course before
        // MainActivity is built, so the tab loads with that user's data.
        signInHalfWayThroughTheFreeCourse();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_promo);
        FamousCourseFragment fragment = (FamousCourseFragment) main.fragments.get(1);
        await(() -> fragment.isVisible() && fragment.adapter.getData().size() > 0);
        // The owned course's row is the one right after the type 5 course row; its id 502 is
        // checked before its progress is read.
        int row = positionOf(fragment.adapter.getData(), 5) + 1;
        assertEquals("502", fragment.adapter.getData().get(row).content.id);
        fragment.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        fragment.recyclerView.layout(0, 0, 1080, 20000);
        // The label's text must be 51% for the progress the signed-in user was given.
        TextView progress = fragment.recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(2131362899);
        assertEquals("51%", progress.getText().toString());
    }

    @Test
    public void aCourseListRowOpensItsCourse() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_promo);
        FamousCourseFragment fragment = (FamousCourseFragment) main.fragments.get(1);
        await(() -> fragment.isVisible() && fragment.adapter.getData().size() > 0);
        // Type 27 is the course-list card; its first card is course 501, the same course the first
        // test opens from its row.
        int row = positionOf(fragment.adapter.getData(), 27);
        fragment.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        fragment.recyclerView.layout(0, 0, 1080, 20000);
        View card = fragment.recyclerView.findViewHolderForAdapterPosition(row).itemView;
        assertEquals("心血管健康必修课", ((TextView) card.findViewById(R.id.card_course_title_tv)).getText().toString());
        card.performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("501", next.getStringExtra("courseId"));
    }
}
