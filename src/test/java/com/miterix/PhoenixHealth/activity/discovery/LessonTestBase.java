package com.miterix.PhoenixHealth.activity.discovery;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.miterix.PhoenixHealth.ServerTestBase;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.service.MusicService;
import com.miterix.PhoenixHealth.utils.SharedPrefs;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.jzvd.Jzvd;

/** The server stand-in and a started MusicService that the lesson screens bind to, for the lesson tests. */
public abstract class LessonTestBase extends ServerTestBase {
    protected MusicService service;

    @Before
    public void startMusicService() {
        service = Robolectric.buildService(MusicService.class).create().startCommand(0, 1).get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MusicService.class),
                service.onBind(new Intent()));
    }

    @After
    public void releasePlayers() {
        Jzvd.releaseAllVideos();
        BaseActivity.currentCourseFile = null;
        new SharedPrefs(RuntimeEnvironment.getApplication()).putBoolean("isLogin", false);
    }

    /** The lesson screen of one course file, started as the course screen starts it. */
    protected static ActivityController<CourseFileActivity> openLesson(String courseId, String fileId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseFileActivity.class)
                .putExtra("courseId", courseId).putExtra("fileId", fileId);
        return Robolectric.buildActivity(CourseFileActivity.class, intent).setup();
    }

    /** Until the lesson's player plays: it prepares on its own thread, and the time it plays counts from then. */
    protected static void awaitPlaying() throws InterruptedException {
        await(() -> Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.state == Jzvd.STATE_PLAYING);
    }
}
