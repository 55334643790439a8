/*
 * Robolectric tests for two user-area flows: the care-mode toggle on the font-size screen and the
 * account-closing chain. The care-mode tests click the screen's button, accept the dialog through
 * confirm(), then read the "old_mode" flag from shared preferences. Turning the mode on also
 * expects a restart into SplashActivity once the main looper's clock has moved on. The closing
 * test walks from AccountSafeActivity to AccountDestroyActivity to ConfirmDestroyActivity,
 * building each screen from the Intent the previous one started, and ends by matching the
 * submitted code against the one the stub server issued.
 */
package com.miterix.PhoenixHealth.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.other.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FontSizeAndDestroyTest extends UserAreaTestBase {
    /**
     * Clicks the positive button of the most recently shown AlertDialog, then idles the main
     * looper so work posted by the click runs before the caller asserts.
     */
    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fontSizeScreenTurnsCareModeOnAndRestartsTheApp() {
        FontSizeSettingActivity font = Robolectric.buildActivity(FontSizeSettingActivity.class).setup().get();
        TextView button = font.findViewById(R.id.button_open);
        assertEquals("开启", button.getText().toString());
        button.performClick();
        confirm();
        assertTrue(sp.getBoolean("old_mode", false));
        // The restart is only expected after the looper clock is advanced 1.5 seconds, so the
        // started activity is read after that advance and not straight after the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent restart = shadowOf(font).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void fontSizeScreenTurnsCareModeOffWhenItIsOn() {
        // Storing the flag before setup makes the screen open in its on state, so the same button
        // is labelled as the switch-off action.
        sp.edit().putBoolean("old_mode", true).commit();
        FontSizeSettingActivity font = Robolectric.buildActivity(FontSizeSettingActivity.class).setup().get();
        TextView button = font.findViewById(R.id.button_open);
        assertEquals("关闭关怀模式", button.getText().toString());
        button.performClick();
        confirm();
        assertFalse(sp.getBoolean("old_mode", true));
    }

    @Test
    public void destroyAccountShowsTheTermsAndGoesOnOnlyOnceTheyAreAccepted() throws Exception {
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        // Row 2 of the account-safety list is the one that leads to the closing terms.
        row(safe.recyclerView, 2).itemView.performClick();
        Intent terms = shadowOf(safe).getNextStartedActivity();
        assertEquals(AccountDestroyActivity.class.getName(), terms.getComponent().getClassName());

        AccountDestroyActivity destroy = Robolectric.buildActivity(AccountDestroyActivity.class, terms).setup().get();
        // The terms screen fills its WebView with loadDataWithBaseURL once the terms request
        // returns, so waiting for that load also guarantees the request was recorded.
        await(() -> shadowOf(destroy.webView).getLastLoadDataWithBaseURL() != null);
        assertEquals("/operation/iterms/close_account_iterm", server.last("/operation/iterms/").path);

        // The terms have not been accepted yet, so the destroy button only shows a toast and
        // starts nothing.
        destroy.destroyButton.performClick();
        assertEquals("注销前需同意《账号注销协议》", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(destroy).getNextStartedActivity());

        // In this flow, clicking backButton is what marks the terms accepted; the second destroy
        // click then starts the confirm screen and finishes this one.
        destroy.backButton.performClick();
        destroy.destroyButton.performClick();
        Intent confirm = shadowOf(destroy).getNextStartedActivity();
        assertEquals(ConfirmDestroyActivity.class.getName(), confirm.getComponent().getClassName());
        assertTrue(destroy.isFinishing());

        ConfirmDestroyActivity code = Robolectric.buildActivity(ConfirmDestroyActivity.class, confirm).setup().get();
        // enterTheSentCode submits through button_destroy, first with a malformed code and then
        // with the real one; the close-account request must carry that code as paraValue.
        enterTheSentCode(code, R.id.button_destroy);
        assertEquals(server.sentCode("13800000000"), server.last("/user/apply/close_account").params.get("paraValue"));
    }
}
