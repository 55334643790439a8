/*
 * Robolectric tests of MainActivity's fourth tab, the user page, signed in, signed out and with
 * dark mode switched on and off. Each test builds MainActivity and opens the tab through
 * openUserTab. It then reads the fragment's fields, or clicks list rows through clickRow and
 * checks which activity is started next. The signed-in test compares the inherited stub server's
 * recorded requests and the inherited prefs with what the header shows. The controller field keeps
 * a single-activity test's screen for tearDown, while the dark-mode test closes its own screens
 * inside its loop.
 */
package com.miterix.PhoenixHealth.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.ServerTestBase;
import com.miterix.PhoenixHealth.activity.other.SplashActivity;
import com.miterix.PhoenixHealth.activity.user.InfoCenterActivity;
import com.miterix.PhoenixHealth.activity.user.LoginActivity;
import com.miterix.PhoenixHealth.activity.user.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;

@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest extends ServerTestBase {
    /**
     * Assigned only by tests that build one MainActivity and stays null in the dark-mode test,
     * which is why tearDown checks for null.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            // Takes the activity through its remaining lifecycle steps in order: pause, then stop,
            // then destroy.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Switches to tab index 3 and idles the main looper so queued fragment work runs before the
     * fragment is read; the cast expects a UserFragment at index 3 of fragments.
     */
    private UserFragment openUserTab(MainActivity activity) {
        activity.switchTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        return (UserFragment) activity.fragments.get(3);
    }

    /**
     * A RecyclerView creates view holders only while laying out, so the list is measured and laid
     * out into a 1080 by 1920 box first; without that, findViewHolderForAdapterPosition returns
     * null and the click throws a NullPointerException.
     */
    private static void clickRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void signedInHeaderShowsTheProfileAndTheUnreadCountAndRowsOpenTheirScreens() throws Exception {
        // Keeps the token signIn returns so the /my/home request can be checked to carry it.
        String token = signIn();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        UserFragment fragment = openUserTab(activity);
        // The wait ends only when both hold: a feedback-check request was recorded and prefs hold
        // a userName, which the header assertions below read.
        await(() -> server.last("/my/check_suggestion_feedback") != null && sp.getString("userName", null) != null);

        assertEquals(token, server.last("/my/home").token);
        assertNotNull(server.last("/user_inbox/check"));
        assertEquals(sp.getString("userName", null), fragment.nameText.getText().toString());
        // The unread count held in badgeCount must equal info_num of the adapter's first item.
        assertEquals(fragment.badgeCount.intValue(), fragment.adapter.items.get(0).info_num);

        // rows 0-2 follow the header view
        clickRow(fragment.recyclerView, 1);
        // getNextStartedActivity removes the intent it returns, so the check after clicking row 2
        // sees only that row's start.
        assertEquals(InfoCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // 消息中心 sits on the rows' top card (the adapter names it by number)
        assertEquals(R.drawable.user_row_bg_top, shadowOf(fragment.recyclerView.findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.item_view).getBackground()).getCreatedFromResId());
        clickRow(fragment.recyclerView, 2);
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void darkModeSwitchedOnAndOffAppliesToTheRestartedApp() throws Exception {
        // a change of night mode recreates every open screen: forget those that earlier tests left open
        Field openScreens = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        // The field is private and static, so after setAccessible it is read with null as the
        // receiver.
        openScreens.setAccessible(true);
        ((Collection<?>) openScreens.get(null)).clear();
        // Two passes: the first turns dark mode on, the second turns it off, so the second also
        // proves the first pass's setting is undone.
        for (boolean on : new boolean[] {true, false}) {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            openUserTab(main.get()).darkModeSwitch.performClick();
            // Clicking the switch raises a confirmation dialog, and only its positive button goes
            // on to change the mode.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // the switch is sent from a thread 1.5 s later, then the app restarts through its launcher
            ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
            // Up to 100 rounds, each sleeping 10 ms of real time for the background thread and
            // advancing the main looper by 100 ms, so up to 10 s of looper time covers the 1.5 s
            // delay; the loop stops once a started activity is queued.
            for (int i = 0; i < 100 && app.peekNextStartedActivity() == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertEquals(on, sp.getBoolean("dark_mode", false));
            main.pause().stop().destroy();
            // The queued restart intent builds SplashActivity with only create run; its night bits
            // must be NIGHT_YES on the pass that turns dark mode on and NIGHT_NO on the other.
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, app.getNextStartedActivity()).create();
            assertEquals(on ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO,
                    splash.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
            splash.destroy();
            // the restarted home: a dark feed and light text in dark mode, the light pages without it
            ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
            // Color.luminance runs from 0 to 1: the feed background, expected to be a
            // ColorDrawable, must be under 0.5 exactly when dark mode is on, and the name text
            // over 0.5.
            int feed = ((ColorDrawable) home.get().findViewById(R.id.operation_rv).getBackground()).getColor();
            assertEquals(on, Color.luminance(feed) < 0.5f);
            assertEquals(on, Color.luminance(openUserTab(home.get()).nameText.getCurrentTextColor()) > 0.5f);
            home.pause().stop().destroy();
        }
    }

    @Test
    public void signedOutHeaderAndRowsLeadToLogin() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        UserFragment fragment = openUserTab(activity);
        // Without signIn the header shows the login or register label, and row 2 opens
        // LoginActivity instead of its own screen.
        assertEquals("登录/注册", fragment.nameText.getText().toString());
        clickRow(fragment.recyclerView, 2);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
