package com.miterix.PhoenixHealth.activity.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.miterix.PhoenixHealth.activity.user.LoginActivity;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.media.MLPlayer;
import com.miterix.PhoenixHealth.service.MusicService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.AppContainer;
import cn.jzvd.Jzvd;
import network.ApiRequest;
import stubserver.StubServer;

/** The lesson screen against the server stand-in, with MusicService bound. */
@RunWith(RobolectricTestRunner.class)
public class CourseFileActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start(0);
        ApiRequest.baseUrl = server.baseUrl();
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MusicService.class),
                service.onBind(new Intent()));
    }

    @After
    public void tearDown() {
        Jzvd.releaseAllVideos();
        BaseActivity.currentCourseFile = null;
        server.stop();
        ApiRequest.baseUrl = null;
        AppContainer.instance.headers.clear();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void aTryPlayLessonLoadsAndPlaysInTheVideoContainer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseFileActivity.class)
                .putExtra("courseId", "501").putExtra("fileId", "5011");
        CourseFileActivity activity = Robolectric.buildActivity(CourseFileActivity.class, intent).setup().get();
        await(() -> activity.courseFile != null && activity.videoContainer != null
                && activity.videoContainer.getChildCount() > 0);

        assertEquals("/course/play/501/5011", server.last("/course/play/").path);
        assertEquals(2, activity.contentItems.size());
        assertEquals(0, activity.selectedIndex);
        assertTrue(activity.videoContainer.getChildAt(0) instanceof MLPlayer);
    }

    @Test
    public void theNextLockedLessonSendsALoggedOutUserToLogin() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseFileActivity.class)
                .putExtra("courseId", "501").putExtra("fileId", "5011");
        CourseFileActivity activity = Robolectric.buildActivity(CourseFileActivity.class, intent).setup().get();
        await(() -> activity.courseFile != null);

        activity.playLesson(1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
