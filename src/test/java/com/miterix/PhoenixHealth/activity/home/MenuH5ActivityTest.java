/*
 * Robolectric tests of the menu web page screen. The screen requests the menu list for its menuId,
 * loads the page under the server's base URL into its WebView, and on back decides between
 * stepping back in page history and finishing. Tests fill the shadow WebView's history by hand and
 * count go-back calls to see which path back took.
 */
package com.miterix.PhoenixHealth.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.ServerTestBase;
import com.miterix.PhoenixHealth.view.BarButtonItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MenuH5ActivityTest extends ServerTestBase {
    @Test
    public void theMenuPageLoadsBackWalksItsHistoryAndShareGoesToWechat() throws Exception {
        MenuH5Activity activity = Robolectric.buildActivity(MenuH5Activity.class, new Intent().putExtra("menuId", "903")).setup().get();
        // Waits until a URL has been loaded, then checks it is the page for menu 903.
        await(() -> shadowOf(activity.webView).getLastLoadedUrl() != null);
        assertNotNull(server.last("/menu_bar/list/903/1"));
        assertEquals(server.baseUrl() + "/h5/903.html", shadowOf(activity.webView).getLastLoadedUrl());

        // the app's task: MainActivity below this page
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // A task whose base is MainActivity and which holds two activities tells the screen it was
        // opened from inside the app.
        task.baseActivity = new ComponentName(activity, MainActivity.class);
        task.numActivities = 2;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        // a link followed inside the page, then back returns to the menu page instead of closing
        shadowOf(activity.webView).pushEntryToHistory(server.baseUrl() + "/h5/903.html");
        shadowOf(activity.webView).pushEntryToHistory(server.baseUrl() + "/h5/next.html");
        // With two history entries, the first back steps to the menu page. The second back has no
        // history left and finishes the screen.
        activity.onBackPressed();
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // The close item opens the menu panel. Choosing a WeChat share hides the panel, and
        // without WeChat installed a toast appears.
        activity.closeItem.imageButton.performClick();
        assertEquals(View.VISIBLE, activity.menuView.getVisibility());
        activity.menuView.findViewById(R.id.share_wx_session).performClick();
        assertEquals(View.GONE, activity.menuView.getVisibility());
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backWithHistoryOnAPageOpenedOnItsOwnOnlyStepsBack() throws Exception {
        MenuH5Activity activity = Robolectric.buildActivity(MenuH5Activity.class, new Intent().putExtra("menuId", "903")).setup().get();
        await(() -> shadowOf(activity.webView).getLastLoadedUrl() != null);
        // Three history entries let two back steps both go back: one through onBackPressed and one
        // through the navigation bar's back button.
        shadowOf(activity.webView).pushEntryToHistory(server.baseUrl() + "/h5/903.html");
        shadowOf(activity.webView).pushEntryToHistory(server.baseUrl() + "/h5/next.html");
        shadowOf(activity.webView).pushEntryToHistory(server.baseUrl() + "/h5/last.html");
        activity.onBackPressed();
        ((BarButtonItem) activity.navigationBar.leftLayout.getChildAt(0)).imageButton.performClick();
        assertEquals(2, shadowOf(activity.webView).getGoBackInvocations());
        // No task was set, yet stepping back within history starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
