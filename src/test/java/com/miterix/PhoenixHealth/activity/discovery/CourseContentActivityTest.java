/*
 * Opens CourseContentActivity for a course id against the stub server, waits for its header view,
 * and checks what the detail screen shows and where its taps lead. Buying sends a signed-out user
 * to LoginActivity and a signed-in non-owner to CoursePurchaseActivity. The favourite star adds
 * and then deletes the favourite on the server. An owner halfway through course 502 is sent to
 * rate it and offered the lesson last studied. The last two tests use small screen qualifiers so
 * the list can scroll, and check the sticky tabs and the title's place in the navigation bar.
 */
package com.miterix.PhoenixHealth.activity.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.ServerTestBase;
import com.miterix.PhoenixHealth.activity.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The course detail screen against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CourseContentActivityTest extends ServerTestBase {
    private CourseContentActivity open(String courseId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseContentActivity.class)
                .putExtra("courseId", courseId);
        CourseContentActivity activity = Robolectric.buildActivity(CourseContentActivity.class, intent).setup().get();
        // Returns only once headerView is non-null, since several tests read views inside it
        // straight away.
        await(() -> activity.headerView != null);
        return activity;
    }

    @Test
    public void showsTheCourseAndSendsALoggedOutBuyerToLogin() throws Exception {
        CourseContentActivity activity = open("501");

        TextView title = activity.headerView.findViewById(R.id.course_content_header_title);
        assertEquals("心血管健康必修课", title.getText().toString());
        Button buy = activity.findViewById(R.id.course_content_buy_button);
        assertEquals("立即购买", buy.getText().toString());

        buy.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSignedInNonOwnerBuyOpensThePurchase() throws Exception {
        signIn();
        CourseContentActivity activity = open("501");

        activity.findViewById(R.id.course_content_buy_button).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoursePurchaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("501", next.getStringExtra("courseId"));
    }

    @Test
    public void theFavouriteStarTogglesOnTheServer() throws Exception {
        signIn();
        CourseContentActivity activity = open("501");
        // The is_my_favorite check is answered before the first tap. The add request then goes to
        // the versioned path /user/fav/add_v1.3.
        await(() -> server.last("/user/fav/is_my_favorite") != null);

        activity.favoriteItem.imageButton.performClick();
        await(() -> activity.favorited);
        assertEquals("/user/fav/add_v1.3", server.last("/user/fav/add").path);

        activity.favoriteItem.imageButton.performClick();
        await(() -> !activity.favorited);
        assertNotNull(server.last("/user/fav/delete"));
    }

    @Test
    public void anOwnerHalfWayIsAskedToRateAndResumesAtTheLessonLastStudied() throws Exception {
        // The setup leaves 460 of 900 s studied, with 5021 complete and 5022 the last studied. The
        // screen therefore starts CourseRatesActivity, marks the first file complete, and the
        // last-study row resumes at 5022.
        signInHalfWayThroughTheFreeCourse();

        CourseContentActivity activity = open("502");
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseRatesActivity.class.getName(), rate.getComponent().getClassName());
        assertEquals("1", activity.courseFiles.get(0).isComplete);
        TextView last = activity.catalogHeader.findViewById(R.id.last_study_file);
        assertEquals("上次学到：夜里醒来怎么办", last.getText().toString());
        activity.catalogHeader.findViewById(R.id.last_study_layout).performClick();
        assertEquals("5022", shadowOf(activity).getNextStartedActivity().getStringExtra("fileId"));
    }

    @Test
    public void aTryPlayCatalogueItemOpensTheLesson() throws Exception {
        CourseContentActivity activity = open("501");

        // content_tab_2 switches the list to the catalogue, which holds two lessons here. The
        // click is sent through the adapter's listener, so no layout is needed to open lesson
        // 5011.
        activity.stickyTopView.findViewById(R.id.content_tab_2).performClick();
        assertEquals(2, activity.adapter.getData().size());
        activity.adapter.getOnItemClickListener().onItemClick(activity.adapter, activity.recycler, 0);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseFileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5011", next.getStringExtra("fileId"));
    }

    @Test
    @Config(qualifiers = "w360dp-h240dp")
    public void theStickyTabsShowOnlyOnceTheHeaderTabsReachTheTitleBar() throws Exception {
        CourseContentActivity activity = open("501");
        // On a 240dp-tall screen the sticky copy of the tabs stays INVISIBLE until the list is
        // scrolled by the in-list tabs' top offset, the point at which they reach the title bar.
        activity.stickyTabsView.findViewById(R.id.content_tab_2).performClick();
        settle();
        assertEquals(View.INVISIBLE, activity.stickyTopView.getVisibility());

        activity.recycler.scrollBy(0, activity.stickyTabsView.getTop());
        assertEquals(View.VISIBLE, activity.stickyTopView.getVisibility());
    }

    @Test
    @Config(qualifiers = "w320dp-h240dp")
    public void theScrolledTitleKeepsClearOfTheBarButtonsOnANarrowScreen() throws Exception {
        CourseContentActivity activity = open("501");
        // After the same scroll on a 320dp-wide screen, the title must lie between the right edge
        // of leftLayout and rightLayout's left plus favoriteItem's left offset.
        activity.recycler.scrollBy(0, activity.stickyTabsView.getTop());
        settle();

        TextView title = activity.navigationBar.titleView;
        assertEquals("心血管健康必修课", title.getText().toString());
        assertTrue(title.getLeft() >= activity.navigationBar.leftLayout.getRight());
        assertTrue(title.getRight() <= activity.navigationBar.rightLayout.getLeft() + activity.favoriteItem.getLeft());
    }
}
