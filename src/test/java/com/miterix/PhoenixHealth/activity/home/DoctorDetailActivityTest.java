/*
 * Tests the doctor detail screen for doctorId 601. It checks the homepage request, the name and
 * hospital shown, and five tabs, with the doctor intro first and courses at index 2. It also
 * checks the article tab's two items and that a course tap opens course 502. Because loads finish
 * on other threads, each wait polls while idling the main looper.
 */
package com.miterix.PhoenixHealth.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.miterix.PhoenixHealth.ServerTestBase;
import com.miterix.PhoenixHealth.bean.InfoContentObject;
import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.ui.home.ArticleFragment;
import com.miterix.PhoenixHealth.ui.home.DoctorCourseFragment;

@RunWith(RobolectricTestRunner.class)
public class DoctorDetailActivityTest extends ServerTestBase {
    @Test
    public void showsTheDoctorWithTheIntroTabAndOneTabPerContentTypeWhoseItemsOpen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorDetailActivity.class).putExtra("doctorId", "601");
        DoctorDetailActivity activity = Robolectric.buildActivity(DoctorDetailActivity.class, intent).setup().get();
        // Polls up to 500 times 10 ms, about 5 seconds, idling the main looper each turn so
        // callbacks posted by network threads run. On timeout the loop just ends, and the
        // assertions below fail.
        for (int i = 0; i < 500 && activity.doctorDetail == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The homepage request must match the path exactly, including the doctor id.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("/doctor/homepage/601")));
        assertEquals("王医生", activity.primaryTextView.getText().toString());
        assertEquals("第一人民医院", activity.secondaryTextView.getText().toString());
        assertEquals(5, activity.pagerAdapter.getCount());
        assertEquals("医生介绍", activity.pagerAdapter.tabs.get(0).get("title"));
        assertEquals("课程", activity.pagerAdapter.tabs.get(2).get("title"));

        // The article fragment is looked up without changing tabs and waited on through its own
        // adapter.
        ArticleFragment articles = (ArticleFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ArticleFragment).findFirst().get();
        for (int i = 0; i < 500 && articles.articleAdapter.getData().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, articles.articleAdapter.getData().size());
        // The first article's id is 101, and the list holds two items.
        assertEquals("101", ((InfoContentObject.InfoContent) articles.articleAdapter.getData().get(0)).id);

        // Switching to tab 2 and idling lets the course fragment be created and attached before it
        // is looked up.
        activity.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        DoctorCourseFragment courses = (DoctorCourseFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DoctorCourseFragment).findFirst().get();
        for (int i = 0; i < 500 && courses.courseAdapter.getData().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        courses.courseAdapter.getOnItemClickListener().onItemClick(courses.courseAdapter, courses.recyclerView, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseContentActivity.class.getName(), next.getComponent().getClassName());
        // The first course opens CourseContentActivity with courseId 502.
        assertEquals("502", next.getStringExtra("courseId"));
    }
}
