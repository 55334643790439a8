/*
 * Robolectric tests of KsgLikeView. startLikeAnimation must add exactly one child, the heart, and
 * that child must be removed once its flight ends. The second test checks that a heart still
 * appears when the view was never measured or laid out. resourceIds holds no drawable until a test
 * adds one, so each test adds one before starting.
 */
package com.miterix.PhoenixHealth.utils.likeView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.miterix.PhoenixHealth.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class KsgLikeViewTest {

    @Test
    public void aLikeShowsOneHeartThatGoesAwayWhenItsFlightEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KsgLikeView likeView = new KsgLikeView(activity);
        activity.setContentView(likeView, new ViewGroup.LayoutParams(400, 800));
        // Exact 400 by 800 measure and layout give the view real bounds for the heart's flight.
        likeView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        likeView.layout(0, 0, 400, 800);
        likeView.resourceIds.add(R.drawable.heart_red_01);

        likeView.startLikeAnimation();
        assertEquals(1, likeView.getChildCount());

        // Five seconds of looper time must be long enough for the flight to end and the heart to
        // be removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, likeView.getChildCount());
    }

    @Test
    public void aLikeBeforeTheViewIsLaidOutStillShowsAHeart() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KsgLikeView likeView = new KsgLikeView(activity);
        likeView.resourceIds.add(R.drawable.heart_red_01);

        likeView.startLikeAnimation();
        assertEquals(1, likeView.getChildCount());
    }
}
