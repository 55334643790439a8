/*
 * Robolectric tests of StudyProgressUpdater against the inherited stub server. A signed-in call
 * must post the course, file, position and completion flag and pass the server's answer to the
 * listener. A signed-out call must send nothing. The listener appends each onStudyAllChecked value
 * to studyAllAnswers, and the first test polls that list until it is no longer empty.
 */
package com.miterix.PhoenixHealth.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.miterix.PhoenixHealth.ServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Study progress of a lesson is saved on the server only for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class StudyProgressUpdaterTest extends ServerTestBase {
    private final List<Boolean> studyAllAnswers = new ArrayList<>();
    /**
     * onError does nothing, so a failed request leaves the list empty; the first test then waits
     * out its poll and fails its checks.
     */
    private final StudyProgressUpdater.StudyProgressListener listener = new StudyProgressUpdater.StudyProgressListener() {
        @Override
        public void onStudyAllChecked(boolean hasStudyAll) {
            studyAllAnswers.add(hasStudyAll);
        }

        @Override
        public void onError() {
        }
    };

    /**
     * Sleeps real time in 10 ms steps, idling the main looper after each so background work and
     * its posted callbacks both run; it does not advance the looper clock.
     */
    private static void idleFor(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 10) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aSignedInUsersPositionIsSentAndTheAnswerReported() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        signIn();

        new StudyProgressUpdater(context).updateStudyProgress("501", "5011", 125, false, listener);
        // Up to 300 rounds of at least 10 ms each, roughly 3 s, stopping at the first answer.
        for (int i = 0; i < 300 && studyAllAnswers.isEmpty(); i++) {
            idleFor(10);
        }

        StubServer.Recorded sent = server.last("/course/update_study_progress");
        // Params go through String.valueOf, so a number or a string with the same text both match.
        assertEquals("501", String.valueOf(sent.params.get("courseId")));
        assertEquals("5011", String.valueOf(sent.params.get("fileId")));
        assertEquals("125", String.valueOf(sent.params.get("progress")));
        // The false completion flag must be sent as "0", and exactly one answer, false, must have
        // arrived.
        assertEquals("0", String.valueOf(sent.params.get("isCompleted")));
        assertEquals(1, studyAllAnswers.size());
        assertTrue(!studyAllAnswers.get(0));
    }

    @Test
    public void nothingIsSentWhenSignedOut() throws Exception {
        // No signIn here, and 300 ms gives any request time to reach the server before the check
        // that none did.
        new StudyProgressUpdater(RuntimeEnvironment.getApplication()).updateStudyProgress("501", "5011", 125, true, listener);
        idleFor(300);

        assertNull(server.last("/course/update_study_progress"));
    }
}
