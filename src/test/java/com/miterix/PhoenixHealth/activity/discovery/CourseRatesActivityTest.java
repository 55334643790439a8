/*
 * Runs the rating flow end to end against the recording server with a signed-in user.
 * CourseRatesActivity refuses to submit without a star, then sends score, text and sendPosition
 * and closes. CourseContentActivity then lists the rating, likes it and reopens it for editing,
 * and a second submission replaces it. openRates waits for the rating list request so the screen
 * has loaded, and row forces a layout so the RecyclerView has bound rows to click.
 */
package com.miterix.PhoenixHealth.activity.discovery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.ServerTestBase;
import com.miterix.PhoenixHealth.utils.SharedPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Ratings: written on CourseRatesActivity, listed, liked and reopened for change on the course screen. */
@RunWith(RobolectricTestRunner.class)
public class CourseRatesActivityTest extends ServerTestBase {
    @Before
    public void setUp() {
        signIn();
    }

    @After
    public void tearDown() {
        new SharedPrefs(RuntimeEnvironment.getApplication()).putBoolean("isLogin", false);
    }

    private CourseRatesActivity openRates() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseRatesActivity.class)
                .putExtra("courseId", "501").putExtra("sendPosition", "CourseContentBottom");
        CourseRatesActivity rates = Robolectric.buildActivity(CourseRatesActivity.class, intent).setup().get();
        // Waiting for the list request means that any existing rating has been fetched before the
        // test interacts with the screen.
        await(() -> server.last("/course/evaluate/list/") != null);
        return rates;
    }

    private static View row(RecyclerView list, int position) {
        // Robolectric does not lay out the RecyclerView by itself; without this measure and layout
        // in a tall 1080 by 20000 box, findViewHolderForAdapterPosition finds no bound holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aRatingIsSentThenListedLikedAndReopenedWithItsText() throws Exception {
        CourseRatesActivity rates = openRates();
        // Submitting with no star chosen only shows a toast and sends nothing.
        rates.submitBarItem.findViewById(R.id.common_button).performClick();
        assertEquals("请点击小星星，给课程评分!", ShadowToast.getTextOfLatestToast());

        // starButton4 sets a score of 4, which is sent as the parameter "4".
        rates.starButton4.performClick();
        ((EditText) rates.commentInput).setText("讲得很清楚");
        rates.submitBarItem.findViewById(R.id.common_button).performClick();
        await(rates::isFinishing);
        StubServer.Recorded sent = server.last("/course/evaluate/send");
        assertEquals("4", sent.params.get("score"));
        assertEquals("讲得很清楚", sent.params.get("content"));
        assertEquals("CourseContentBottom", sent.params.get("sendPosition"));
        assertEquals(100, shadowOf(rates).getResultCode());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseContentActivity.class).putExtra("courseId", "501");
        CourseContentActivity course = Robolectric.buildActivity(CourseContentActivity.class, intent).setup().get();
        await(() -> course.headerView != null);
        // Tab 3 shows the ratings and triggers their fetch, filling course.rates.
        course.stickyTopView.findViewById(R.id.content_tab_3).performClick();
        await(() -> course.rates.size() == 1);
        assertEquals("讲得很清楚", course.rates.get(0).content);

        // The first rating sits at adapter position 1 in this list.
        row(course.recycler, 1).findViewById(R.id.btnLike).performClick();
        // Liking sets isWow to 1, raises wowCount from 0 to 1, and calls the wow path with the
        // course id and the rating id.
        await(() -> course.rates.get(0).isWow == 1);
        assertEquals("/course/evaluate/wow/501/" + course.rates.get(0).id, server.last("/course/evaluate/wow/").path);
        assertEquals(1, course.rates.get(0).wowCount);

        row(course.recycler, 1).findViewById(R.id.btnEdit).performClick();
        // The edit button only starts CourseRatesActivity, and Robolectric does not launch it, so
        // the test opens its own copy with openRates.
        Intent edit = shadowOf(course).getNextStartedActivity();
        assertEquals(CourseRatesActivity.class.getName(), edit.getComponent().getClassName());
        CourseRatesActivity again = openRates();
        // The reopened screen fetches the user's rating and prefills score 4 and the earlier text.
        await(() -> again.score == 4);
        assertEquals("讲得很清楚", again.commentInput.getText().toString());

        // the edited rating replaces the first
        again.starButton2.performClick();
        again.commentInput.setText("还要多听几遍");
        again.submitBarItem.findViewById(R.id.common_button).performClick();
        await(again::isFinishing);
        // Tapping tab 3 again refetches the list, which still holds one rating, now with score 2.
        course.stickyTopView.findViewById(R.id.content_tab_3).performClick();
        await(() -> course.rates.size() == 1 && "还要多听几遍".equals(course.rates.get(0).content));
        assertEquals(2, course.rates.get(0).score);
    }
}
