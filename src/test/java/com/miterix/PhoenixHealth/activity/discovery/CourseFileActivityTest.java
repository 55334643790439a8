/*
 * Drives CourseFileActivity through Robolectric and checks what the lesson screen requests from
 * the recording server and shows. Each test opens a lesson with openLesson and then polls with
 * await, because the lesson is fetched and its MLPlayer is attached only after setup returns.
 * Playback time passes by idling the main looper after awaitPlaying, so progress saves,
 * auto-advance and the rating prompt happen without real waiting. Static player state such as
 * Jzvd.CURRENT_JZVD and BaseActivity.currentCourseFile carries between the steps of one test, and
 * releasePlayers in the base class clears it after each test.
 */
package com.miterix.PhoenixHealth.activity.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.user.LoginActivity;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.media.MLPlayer;
import com.miterix.PhoenixHealth.service.MusicService;
import com.miterix.PhoenixHealth.utils.StudyProgressUpdater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import cn.jzvd.Jzvd;
import stubserver.StubServer;

/** The lesson screen against the server stand-in, with MusicService bound. */
@RunWith(RobolectricTestRunner.class)
public class CourseFileActivityTest extends LessonTestBase {
    @Test
    public void aTryPlayLessonLoadsAndPlaysInTheVideoContainer() throws Exception {
        // No sign-in happens in this test, yet lesson 5011 of course 501 loads into the video
        // container.
        CourseFileActivity activity = openLesson("501", "5011").get();
        // Polls rather than asserting at once, since the lesson fetch and the player view both
        // complete asynchronously after setup.
        await(() -> activity.courseFile != null && activity.videoContainer != null
                && activity.videoContainer.getChildCount() > 0);

        // The lookup takes a path prefix, and the asserted full path shows that the play request
        // carries the course id followed by the file id.
        assertEquals("/course/play/501/5011", server.last("/course/play/").path);
        // Course 501 as served has two lessons, and the opened lesson 5011 is at index 0.
        assertEquals(2, activity.contentItems.size());
        assertEquals(0, activity.selectedIndex);
        assertTrue(activity.videoContainer.getChildAt(0) instanceof MLPlayer);
    }

    @Test
    public void theNextLockedLessonSendsALoggedOutUserToLogin() throws Exception {
        CourseFileActivity activity = openLesson("501", "5011").get();
        await(() -> activity.courseFile != null);

        // Index 1 is the second lesson; with no login, the activity starts LoginActivity instead
        // of playing it.
        activity.playLesson(1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theLessonListEndsAboveTheAdAndTheCommentButton() throws Exception {
        CourseFileActivity video = openLesson("501", "5011").get();
        // A non-zero height only exists after a layout pass, so the tops and bottoms compared next
        // are real positions.
        await(() -> video.adView.getVisibility() == View.VISIBLE && video.adView.getHeight() > 0);
        assertEquals(video.adView.getTop(), video.contentList.getBottom());

        // an audio lesson moves the ad into the list, which then ends at the comment button
        signInOwningTheFreeCourse();
        // Lesson 5021 of course 502 is opened only after the sign-in above, and it plays in the
        // audio container.
        CourseFileActivity audio = openLesson("502", "5021").get();
        await(() -> audio.audioContainer != null && audio.audioContainer.getChildCount() > 0);
        // The positions are compared only after settle, because the audio player is added after
        // the first layout.
        settle();
        assertEquals(audio.commentButton.getTop(), audio.contentList.getBottom());
    }

    @Test
    public void anOwnedAudioLessonStepsNextAndPreviousKeepingItsSpeed() throws Exception {
        signInOwningTheFreeCourse();
        ActivityController<CourseFileActivity> controller = openLesson("502", "5021");
        CourseFileActivity activity = controller.get();
        await(() -> activity.audioContainer != null && activity.audioContainer.getChildCount() > 0);
        assertTrue(activity.audioContainer.getChildAt(0) instanceof MLPlayer);
        assertEquals(MLPlayer.AUDIOPLAYER, MLPlayer.CURRENTTYPE);
        assertEquals(3, activity.contentItems.size());

        // speedText opens an AlertDialog of speeds; item 4 gives 1.5, and the assertions check
        // that value both on the activity and on the live player.
        activity.speedText.performClick();
        AlertDialog speeds = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(speeds).clickOnItem(4);
        assertEquals(1.5f, activity.playSpeed, 0f);
        assertEquals(1.5f, ((MLPlayer) Jzvd.CURRENT_JZVD).getPlaySpeed(), 0f);

        // Waiting for playback and then idling five seconds gives lesson 5021 a non-zero position,
        // which is saved when the user steps away from it.
        awaitPlaying();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        activity.audioContainer.findViewById(R.id.remindAudioNext).performClick();
        // Next loads 5022 as a new course file and a new current player, so both are awaited.
        await(() -> "5022".equals(activity.courseFile.fileId) && Jzvd.CURRENT_JZVD != null);
        assertEquals(1, activity.selectedIndex);
        assertEquals("/course/play/502/5022", server.last("/course/play/").path);
        // The saved progress belongs to the lesson that was left, 5021, not to the one that
        // opened.
        await(() -> server.last("/course/update_study_progress") != null);
        StubServer.Recorded left = server.last("/course/update_study_progress");
        assertEquals("5021", left.params.get("fileId"));
        // The 1.5 speed carries over to the new player and to the label.
        assertEquals(1.5f, ((MLPlayer) Jzvd.CURRENT_JZVD).getPlaySpeed(), 0f);
        assertEquals("1.5 倍", ((TextView) activity.speedText).getText().toString());

        settle();
        activity.audioContainer.findViewById(R.id.remindAudioLast).performClick();
        await(() -> "5021".equals(activity.courseFile.fileId));
        assertEquals(0, activity.selectedIndex);
        // the lesson resumes where it was left
        assertTrue(Integer.parseInt(left.params.get("progress")) > 0);
        // The reloaded lesson's playProcess equals the progress saved on leaving it, so the saved
        // position comes back from the server.
        assertEquals(Integer.parseInt(left.params.get("progress")), activity.courseFile.playProcess);

        // Pausing the activity publishes the current lesson and its speed into the static
        // BaseActivity.currentCourseFile.
        controller.pause();
        assertEquals("5021", BaseActivity.currentCourseFile.fileId);
        assertEquals(1.5f, BaseActivity.currentCourseFile.playSpeed, 0f);
    }

    @Test
    public void aCompletedAudioLessonSavesItsProgressAndMovesToTheNext() throws Exception {
        signInOwningTheFreeCourse();
        CourseFileActivity activity = openLesson("502", "5021").get();
        await(() -> activity.audioContainer != null && activity.audioContainer.getChildCount() > 0);
        awaitPlaying();
        // Sixty-five seconds of looper time is enough for the test to expect lesson 5021 to
        // finish, which sends a completed save and advances to 5022.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        await(() -> "5022".equals(activity.courseFile.fileId));
        // Searches every recorded request instead of only the last one, so the completed save is
        // found even if other saves follow it.
        StubServer.Recorded done = server.requests().stream()
                .filter(r -> r.path.equals("/course/update_study_progress") && "1".equals(r.params.get("isCompleted")))
                .findFirst().get();
        assertEquals("5021", done.params.get("fileId"));
        assertEquals(1, activity.selectedIndex);
    }

    @Test
    public void finishingTheLastLessonOfTheCourseAsksForARating() throws Exception {
        signInOwningTheFreeCourse();
        // Lessons 5021 and 5022 are marked completed directly, and the test waits until both saves
        // have reached the server, so finishing 5023 completes the course.
        StudyProgressUpdater updater = new StudyProgressUpdater(RuntimeEnvironment.getApplication());
        updater.updateStudyProgress("502", "5021", 0, true, null);
        updater.updateStudyProgress("502", "5022", 0, true, null);
        await(() -> server.requests().stream().filter(r -> r.path.equals("/course/update_study_progress")).count() == 2);
        settle();
        CourseFileActivity activity = openLesson("502", "5023").get();
        await(() -> activity.audioContainer != null && activity.audioContainer.getChildCount() > 0);
        awaitPlaying();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        // The rating screen starts asynchronously after the final lesson ends, so the test peeks
        // until it is present.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseRatesActivity.class.getName(), rate.getComponent().getClassName());
        // sendPosition tells CourseRatesActivity where it was opened from.
        assertEquals("CourseFileGuide", rate.getStringExtra("sendPosition"));
    }

    @Test
    public void listenToVideoPlaysTheLessonsAudioOnly() throws Exception {
        CourseFileActivity activity = openLesson("501", "5011").get();
        await(() -> activity.listenButton != null && Jzvd.CURRENT_JZVD != null);
        assertEquals(MLPlayer.VIDEOPLAYER, MLPlayer.CURRENTTYPE);

        // Listening switches the player type to LISTENVIDEOPLAYER and hands the lesson URL, with
        // the audio-only query appended, to the MusicService player; the listen button is then
        // hidden.
        activity.listenButton.imageButton.performClick();
        assertTrue(activity.listenMode);
        assertEquals(MLPlayer.LISTENVIDEOPLAYER, MLPlayer.CURRENTTYPE);
        assertEquals(activity.courseFile.fileUrl + "?ali_audio_only=1",
                activity.musicService.player.jzDataSource.getCurrentUrl().toString());
        assertEquals("5011", BaseActivity.currentCourseFile.fileId);
        assertEquals(android.view.View.GONE, activity.listenButton.getVisibility());
    }
}
