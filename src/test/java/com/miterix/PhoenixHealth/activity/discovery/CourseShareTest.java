/*
 * Checks sharing from CourseContentActivity and CourseFileActivity. Once the share configuration
 * has loaded, the share control opens a hidden panel, and picking an option records a request
 * under /plus/course. The last test feeds hand-built ShareConfigObjects through
 * ShareConfigCallback and CourseFileShareListener to switch between POSTER and WECHAT_MINI_APP.
 * The mini-program type hides the first option and reports under /plus/info instead.
 */
package com.miterix.PhoenixHealth.activity.discovery;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.bean.ShareConfigObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.course.listeners.CourseFileShareListener;
import app.course.listeners.ShareConfigCallback;

/** Sharing from the course and lesson screens by the server's share configuration. */
@RunWith(RobolectricTestRunner.class)
public class CourseShareTest extends LessonTestBase {
    @Test
    public void theCourseShareItemOpensThePanelAndSharingCountsTheShare() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseContentActivity.class).putExtra("courseId", "501");
        CourseContentActivity course = Robolectric.buildActivity(CourseContentActivity.class, intent).setup().get();
        // shareConfig arrives asynchronously, and the panel stays hidden until the share item is
        // tapped.
        await(() -> course.shareConfig != null);
        assertEquals(View.GONE, course.popupView.getVisibility());

        course.shareItem.imageButton.performClick();
        assertEquals(View.VISIBLE, course.popupView.getVisibility());
        course.popupView.findViewById(R.id.share_open_info).performClick();
        await(() -> server.last("/plus/course/") != null);
        // The share request carries the course id.
        assertEquals("/plus/course/501", server.last("/plus/course/").path);
    }

    @Test
    public void theLessonShareButtonOpensThePanelAndSharingCountsTheShare() throws Exception {
        // On the lesson screen, loadingView holds the share panel and dragButton opens it.
        CourseFileActivity lesson = openLesson("501", "5011").get();
        await(() -> lesson.shareConfig != null);
        assertEquals(View.GONE, lesson.loadingView.getVisibility());

        lesson.dragButton.performClick();
        assertEquals(View.VISIBLE, lesson.loadingView.getVisibility());
        lesson.loadingView.findViewById(R.id.share_layout_2).performClick();
        await(() -> server.last("/plus/course/") != null);
        assertEquals("/plus/course/501", server.last("/plus/course/").path);
    }

    /**
     * Builds a configuration that shows the share button, with the given share type.
     */
    private static ShareConfigObject config(String shareType) {
        ShareConfigObject config = new ShareConfigObject();
        config.isShowShareButton = 1;
        config.shareType = shareType;
        return config;
    }

    @Test
    public void posterAndMiniProgramConfigsShareThePosterOrTheMiniProgramFromBothScreens() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseContentActivity.class).putExtra("courseId", "501");
        CourseContentActivity course = Robolectric.buildActivity(CourseContentActivity.class, intent).setup().get();
        await(() -> course.shareConfig != null);
        settle();
        new ShareConfigCallback(course).onLoaded(config("POSTER"));
        course.popupView.findViewById(R.id.share_open_info).performClick();
        await(() -> server.last("/plus/course/") != null);
        // Switching to WECHAT_MINI_APP hides share_open_info, which leaves share_close_info as the
        // option to tap.
        new ShareConfigCallback(course).onLoaded(config("WECHAT_MINI_APP"));
        assertEquals(View.GONE, course.popupView.findViewById(R.id.share_open_info).getVisibility());
        course.popupView.findViewById(R.id.share_close_info).performClick();
        await(() -> server.last("/plus/info/") != null);
        // The info path carries the course id followed by the type Course.
        assertEquals("/plus/info/501/Course", server.last("/plus/info/").path);

        CourseFileActivity lesson = openLesson("501", "5011").get();
        await(() -> lesson.shareConfig != null);
        settle();
        // Clearing the recorded requests means the waits below see only the lesson screen's
        // requests, because the course screen has already made both kinds.
        server.clearRequests();
        new CourseFileShareListener(lesson).onLoaded(config("POSTER"));
        lesson.loadingView.findViewById(R.id.share_layout_1).performClick();
        await(() -> server.last("/plus/course/") != null);
        new CourseFileShareListener(lesson).onLoaded(config("WECHAT_MINI_APP"));
        // On the lesson screen, the mini-program type hides share_layout_1, and share_layout_2
        // then reports under /plus/info.
        assertEquals(View.GONE, lesson.loadingView.findViewById(R.id.share_layout_1).getVisibility());
        lesson.loadingView.findViewById(R.id.share_layout_2).performClick();
        await(() -> server.last("/plus/info/") != null);
    }
}
