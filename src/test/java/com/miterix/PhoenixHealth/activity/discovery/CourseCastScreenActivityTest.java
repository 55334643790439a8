/*
 * Drives casting from a lesson. CourseFileActivity's cast button starts CourseCastScreenActivity
 * with the lesson's fileUrl; the cast screen finds one DLNA renderer, and picking it plays that
 * url and finishes with result 300. Handing that result back to the lesson adds an overlay to its
 * video container and hides the cast button, and the overlay's exit button reverses both. A second
 * test empties the device list with an empty device change.
 */
package com.miterix.PhoenixHealth.activity.discovery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.R;
import com.ykbjson.lib.screening.DLNAManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Casting a lesson to a TV: the cast screen on the DLNA stand-in, then the overlay on the lesson. */
@RunWith(RobolectricTestRunner.class)
public class CourseCastScreenActivityTest extends LessonTestBase {
    @Test
    public void aLessonIsCastToTheFoundDeviceAndTheLessonShowsTheCastOverlay() throws Exception {
        CourseFileActivity lesson = openLesson("501", "5011").get();
        await(() -> lesson.shareConfig != null);

        lesson.castButton.imageButton.performClick();
        Intent castIntent = shadowOf(lesson).getNextStartedActivity();
        assertEquals(CourseCastScreenActivity.class.getName(), castIntent.getComponent().getClassName());
        assertEquals(lesson.courseFile.fileUrl, castIntent.getStringExtra("video_url"));

        // The recorded intent is launched by hand, since Robolectric records a started activity
        // without starting it. The device list is laid out at 1080 by 2000 so that row 0 has a
        // view holder to click.
        CourseCastScreenActivity cast = Robolectric.buildActivity(CourseCastScreenActivity.class, castIntent).setup().get();
        await(() -> cast.devices.size() == 1);
        assertEquals(DLNAManager.RENDERER_NAME, cast.devices.get(0).getName());
        cast.deviceList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        cast.deviceList.layout(0, 0, 1080, 2000);
        cast.deviceList.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(cast::isFinishing);
        // Result code 300 is the one the lesson is given below to show the cast overlay.
        assertEquals(300, shadowOf(cast).getResultCode());
        assertEquals(lesson.courseFile.fileUrl, cast.dlnaPlayer.getPlaying().getUri());

        // The overlay is counted as one extra child of videoContainer; its exitButton removes it
        // again.
        int before = lesson.videoContainer.getChildCount();
        shadowOf(lesson).receiveResult(castIntent, 300, new Intent());
        assertEquals(before + 1, lesson.videoContainer.getChildCount());
        assertEquals(View.GONE, lesson.castButton.getVisibility());
        lesson.videoContainer.findViewById(R.id.exitButton).performClick();
        assertEquals(before, lesson.videoContainer.getChildCount());
        assertEquals(View.VISIBLE, lesson.castButton.getVisibility());
    }

    @Test
    public void devicesThatAllGoOfflineLeaveTheList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseCastScreenActivity.class)
                .putExtra("video_url", "http://127.0.0.1/v.mp4").putExtra("video_title", "第一课");
        CourseCastScreenActivity cast = Robolectric.buildActivity(CourseCastScreenActivity.class, intent).setup().get();
        await(() -> cast.devices.size() == 1);
        // Calling onDeviceChanged with an empty list, as when every device has gone offline,
        // leaves the adapter with no rows.
        cast.dlnaListener.onDeviceChanged(new ArrayList<>());
        assertEquals(0, cast.adapter.getData().size());
    }
}
