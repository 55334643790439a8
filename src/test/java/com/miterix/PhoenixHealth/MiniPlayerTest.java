package com.miterix.PhoenixHealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;
import com.miterix.PhoenixHealth.activity.discovery.LessonTestBase;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.media.MLPlayer;
import com.miterix.PhoenixHealth.service.MusicService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

import cn.jzvd.Jzvd;

/** Background audio: a lesson left playing goes on in MusicService and the home screen's mini player. */
@RunWith(RobolectricTestRunner.class)
public class MiniPlayerTest extends LessonTestBase {
    @Before
    public void signInFirst() {
        signIn();
    }

    @Test
    public void anAudioLessonLeftPlayingResumesInTheMiniPlayerReopensAndClosesSavingProgress() throws Exception {
        CourseFileActivity lesson = openLesson("502", "5021").get();
        await(() -> lesson.audioContainer != null && lesson.audioContainer.getChildCount() > 0);
        assertSame(MusicService.notification, shadowOf(service).getLastForegroundNotification());
        awaitPlaying();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // the home screen is under the lesson in the task, as when the lesson was opened from it
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = 2;
        task.baseActivity = new ComponentName(lesson, MainActivity.class);
        shadowOf((ActivityManager) lesson.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        lesson.onBackPressed();
        assertTrue(lesson.isFinishing());
        assertNotNull("the audio goes on after the lesson screen", Jzvd.CURRENT_JZVD);

        server.clearRequests();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(Jzvd.CURRENT_JZVD, main.playerContainer.getChildAt(0));
        assertEquals(MLPlayer.SMALLPLAYER, MLPlayer.CURRENTTYPE);
        await(() -> server.last("/course/update_study_progress") != null);
        assertEquals("5021", server.last("/course/update_study_progress").params.get("fileId"));

        main.player.findViewById(R.id.player_img).performClick();
        Intent reopen = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseFileActivity.class.getName(), reopen.getComponent().getClassName());
        assertEquals("502", reopen.getStringExtra("courseId"));
        assertEquals("5021", reopen.getStringExtra("fileId"));

        server.clearRequests();
        main.player.findViewById(R.id.cancel_button).performClick();
        assertNull(BaseActivity.currentCourseFile);
        assertNull(Jzvd.CURRENT_JZVD);
        await(() -> server.last("/course/update_study_progress") != null);
        assertEquals("0", server.last("/course/update_study_progress").params.get("isCompleted"));
    }
}
