/*
 * Tests for the settings, about and agreement screens for a signed-in user. setUp signs in, stores
 * a user name for logout to clear, and registers with EventBus to collect LoginEvent types. List
 * rows are clicked through clickRow, which lays the RecyclerView out before looking up the view
 * holder.
 */
package com.miterix.PhoenixHealth.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.ServerTestBase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.AppContainer;
import app.event.LoginEvent;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends ServerTestBase {
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        events.add(event.type);
    }

    @Before
    public void setUp() {
        signIn();
        // The user name is stored so the logout test can check that it was removed.
        sp.edit().putString("userName", "tester").commit();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * A RecyclerView creates no view holders until it is measured and laid out; without this,
     * findViewHolderForAdapterPosition returns null and the click throws a NullPointerException.
     * The fixed 1080 by 1920 area is enough for the rows used here.
     */
    private static void clickRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void logoutClearsTheSessionAndTheTokenHeaderAndPostsLogout() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.button_logout).performClick();
        // Logout counts as done once the screen finishes; only then are preferences and the header
        // checked.
        await(activity::isFinishing);

        assertNotNull(server.last("/user/logout"));
        assertFalse(sp.getBoolean("isLogin", true));
        assertNull(sp.getString("token", null));
        assertNull(sp.getString("userName", null));
        // The token must be gone from AppContainer's headers as well as from preferences.
        assertNull(AppContainer.instance.headers.get("token"));
        assertTrue(events.contains("logout"));
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearCacheDeletesTheCacheFiles() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A file is created in the cache directory first so its deletion can be observed; row 2 is
        // the clear-cache row.
        File cached = new File(activity.getCacheDir(), "cached.bin");
        assertTrue(cached.createNewFile());
        clickRow(activity.recyclerView, 2);
        assertFalse(cached.exists());
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowsOpenPersonalInfoAndAccountSafety() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        clickRow(activity.recyclerView, 0);
        assertEquals(UserInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        clickRow(activity.recyclerView, 1);
        assertEquals(AccountSafeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutRowsOpenTheAgreementPagesWhichLoadTheirText() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        clickRow(about.recyclerView, 1);
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());
        // Row 1 of the about list passes the Android privacy terms id as infoID.
        assertEquals("privacy_iterm_Android", next.getStringExtra("infoID"));

        // The agreement screen requests its text by appending infoID to the terms path, which is
        // what the path assert checks.
        Robolectric.buildActivity(AgreementActivity.class, next).setup();
        await(() -> server.last("/operation/iterms/") != null);
        assertEquals("/operation/iterms/privacy_iterm_Android", server.last("/operation/iterms/").path);
    }
}
