/*
 * Checks that NotificationClickReceiver starts the most recently resumed activity again with the
 * launcher category. A plain Activity is brought to the resumed state and the application's
 * started-activity queue is cleared. The receiver is then run with an empty Intent, and the next
 * started intent is read.
 */
package com.miterix.PhoenixHealth.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Tapping the music notification brings the screen the user last had in front back to the front.
@RunWith(RobolectricTestRunner.class)
public class NotificationClickReceiverTest {
    @Test
    public void tapReopensTheLastResumedScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(Activity.class).setup();
        // Clearing drops anything recorded during setup, so the next started activity can only
        // have come from the receiver.
        shadowOf(app).clearNextStartedActivities();

        new NotificationClickReceiver().onReceive(app, new Intent());

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity.class.getName(), started.getComponent().getClassName());
        // Only the first category is checked, and it must be the launcher category.
        assertEquals(Intent.CATEGORY_LAUNCHER, started.getCategories().iterator().next());
    }
}
