/*
 * Each test runs against a StubServer on port 18080, started before the test and stopped after it,
 * and reads the "agree_policy" flag through SharedPrefs. SplashActivity is built first. The main
 * looper is then moved on by three seconds of virtual time so that any timed jump fires, and the
 * next started intent shows where the app went. The first test passes that intent to a
 * MainActivity controller kept in a field, so teardown can pause, stop and destroy it before the
 * server stops.
 */
package com.miterix.PhoenixHealth.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.ui.home.OperationFragment;
import com.miterix.PhoenixHealth.utils.SharedPrefs;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

// The app's start: the consent prompt on the first start, then the home screen with its four tabs.
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private StubServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void startServer() {
        server = StubServer.start(18080);
    }

    @After
    public void stopServer() {
        // Only the first test sets controller, so the null check keeps the second test's teardown
        // from failing.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void firstStartAsksConsentThenOpensTheHomeTab() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(splash.findViewById(R.id.rl_agreeLayout));
        // Moving on three seconds lets any timed jump run; with consent still pending, none must
        // start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull("no jump before consent", shadowOf(splash).getNextStartedActivity());

        splash.findViewById(R.id.rl_agreeLayout).performClick();
        // Consent is written as soon as the layout is clicked.
        assertTrue(new SharedPrefs(splash).getBoolean("agree_policy"));
        // Polls up to 100 times at 50 ms, about five seconds of real time, until the splash has
        // asked /all_login_method/show_or_not/. If the request never comes, the loop just ends and
        // the assertions below decide.
        for (int i = 0; i < 100 && server.last("/all_login_method/show_or_not/") == null; i++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself, so it is not left on the back stack behind home.
        assertTrue(splash.isFinishing());

        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        // Idling lets the first fragment transaction commit before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation);
        assertEquals(4, tabs.getMenu().size());
        assertTrue(main.fragments.get(0) instanceof OperationFragment);
        assertTrue(main.fragments.get(0).isVisible());
    }

    @Test
    public void laterStartsGoStraightToTheHomeScreen() {
        // Setting the flag on the application before building the splash makes this a start after
        // consent was already given.
        new SharedPrefs(org.robolectric.RuntimeEnvironment.getApplication()).putBoolean("agree_policy", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With consent stored, the consent layout is not in the view tree, so findViewById returns
        // null.
        assertNull(splash.findViewById(R.id.rl_agreeLayout));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
