/*
 * Tests of background lesson audio, on top of LessonTestBase's server, service and signed-in user.
 * The main test plays an audio lesson and leaves it with back while MainActivity is the task's
 * base. It then checks that the player moves into the home screen's container as the small player
 * and that progress is posted. The player must also slide with the home feed, reopen its lesson,
 * and on close clear the playing state and report the lesson as not completed. Two shorter tests
 * check MusicService's foreground notification on a repeated start and after it was closed.
 */
package com.miterix.PhoenixHealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;
import com.miterix.PhoenixHealth.activity.discovery.LessonTestBase;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.media.MLPlayer;
import com.miterix.PhoenixHealth.service.MusicService;
import com.miterix.PhoenixHealth.ui.home.OperationFragment;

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

    // where a view is drawn on the screen, its translation included
    private static Rect onScreen(View view) {
        // getLocationOnScreen includes translation, so a player moved by translationY shows up
        // moved in the returned rect.
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static Rect onScreenOnceSlid(View player) {
        // Runs 300 ms of main-looper time so a slide in progress can finish before the position is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return onScreen(player);
    }

    @Test
    public void anAudioLessonLeftPlayingResumesInTheMiniPlayerReopensAndClosesSavingProgress() throws Exception {
        CourseFileActivity lesson = openLesson("502", "5021").get();
        // The player view is added to audioContainer asynchronously, so the test waits for a
        // child.
        await(() -> lesson.audioContainer != null && lesson.audioContainer.getChildCount() > 0);
        assertSame(MusicService.notification, shadowOf(service).getLastForegroundNotification());
        awaitPlaying();
        // Four seconds of playback pass on the looper before the lesson is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // the home screen is under the lesson in the task, as when the lesson was opened from it
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = 2;
        task.baseActivity = new ComponentName(lesson, MainActivity.class);
        shadowOf((ActivityManager) lesson.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // After back, the lesson must be finishing while Jzvd.CURRENT_JZVD is still set, meaning
        // the player was not released.
        lesson.onBackPressed();
        assertTrue(lesson.isFinishing());
        assertNotNull("the audio goes on after the lesson screen", Jzvd.CURRENT_JZVD);

        // Clearing first means the progress check below only sees requests sent after the home
        // screen opened.
        server.clearRequests();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The very player object from the lesson must now be the first child of MainActivity's
        // playerContainer.
        assertSame(Jzvd.CURRENT_JZVD, main.playerContainer.getChildAt(0));
        assertEquals(MLPlayer.SMALLPLAYER, MLPlayer.CURRENTTYPE);
        await(() -> server.last("/course/update_study_progress") != null);
        assertEquals("5021", server.last("/course/update_study_progress").params.get("fileId"));
        // a home feed scrolled down lowers the player behind the tabs, scrolled up raises it right above them
        View tabs = main.findViewById(R.id.bottom_navigation);
        OperationFragment home = (OperationFragment) main.fragments.get(0);
        // The test waits for feed rows to exist, otherwise scrollBy would not move anything.
        await(() -> home.rv.getChildCount() > 0);
        home.rv.scrollBy(0, 300);
        // A 300 px scroll down must leave the player's whole rect inside the tabs' rect.
        assertTrue(onScreen(tabs).contains(onScreenOnceSlid(main.playerContainer)));
        home.rv.scrollBy(0, -100);
        // Scrolling back 100 px must bring the player's bottom to the tabs' top, within 3 px.
        assertEquals(onScreen(tabs).top, onScreenOnceSlid(main.playerContainer).bottom, 3);

        main.player.findViewById(R.id.player_img).performClick();
        Intent reopen = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseFileActivity.class.getName(), reopen.getComponent().getClassName());
        assertEquals("502", reopen.getStringExtra("courseId"));
        assertEquals("5021", reopen.getStringExtra("fileId"));

        server.clearRequests();
        // Close must clear the static currentCourseFile and the current Jzvd player and slide the
        // player behind the tabs. It must also post progress with isCompleted 0.
        main.player.findViewById(R.id.cancel_button).performClick();
        assertNull(BaseActivity.currentCourseFile);
        assertNull(Jzvd.CURRENT_JZVD);
        assertTrue("closed, it is behind the tabs", onScreen(tabs).contains(onScreenOnceSlid(main.playerContainer)));
        await(() -> server.last("/course/update_study_progress") != null);
        assertEquals("0", server.last("/course/update_study_progress").params.get("isCompleted"));
    }

    @Test
    public void aSecondStartKeepsTheShownNotificationOnTheViewsThatUpdatesGoTo() {
        // Start id 2 stands for a second start. The foreground notification's contentView must
        // stay the same remoteViews object that updates are applied to.
        service.onStartCommand(new Intent(), 0, 2);
        assertSame(MusicService.remoteViews, shadowOf(service).getLastForegroundNotification().contentView);
    }

    @Test
    public void aStartAfterTheNotificationWasClosedShowsItAgain() {
        // The close broadcast is limited to this package, and idle delivers it before the
        // foreground state is checked.
        service.sendBroadcast(new Intent("close").setPackage(service.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service).isForegroundStopped());
        // A start after closing must put the service back in the foreground.
        service.onStartCommand(new Intent(), 0, 2);
        assertFalse(shadowOf(service).isForegroundStopped());
    }
}
