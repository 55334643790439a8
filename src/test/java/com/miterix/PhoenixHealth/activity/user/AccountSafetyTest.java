/*
 * Exercises the account-safety screens on top of UserAreaTestBase: a phone change across three
 * activities, WeChat bind and unbind, and a nickname change. Each step takes the next started
 * intent from the current activity and builds the next activity from it, so extras pass along as
 * they would in the app. Server effects are checked through recorded request params and through
 * the shared "sp" preferences. setUp seeds those preferences, and the 我的 tab rewrites them from
 * /my/home.
 */
package com.miterix.PhoenixHealth.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountSafetyTest extends UserAreaTestBase {
    @Before
    public void setUp() {
        // Seeding true means a test that does not touch binding starts in the bound state; the
        // bind test sets it back to false.
        sp.edit().putBoolean("hasBindWx", true).commit();
    }

    @Test
    public void changePhoneValidatesTheOldNumberThenSavesTheNewOne() throws Exception {
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        // Row 0 is the phone row, and the number is shown with its middle four digits masked.
        RecyclerView.ViewHolder phoneRow = row(safe.recyclerView, 0);
        assertEquals("138****0000", ((TextView) phoneRow.itemView.findViewById(R.id.item_detail)).getText().toString());
        phoneRow.itemView.performClick();
        Intent check = shadowOf(safe).getNextStartedActivity();
        assertEquals(CheckPhoneActivity.class.getName(), check.getComponent().getClassName());

        CheckPhoneActivity checkPhone = Robolectric.buildActivity(CheckPhoneActivity.class, check).setup().get();
        // enterTheSentCode fills in the code and presses button_check. The validate request
        // carries the old number unmasked.
        enterTheSentCode(checkPhone, R.id.button_check);
        assertEquals("13800000000", server.last("/user/change/phone/validate").params.get("phone"));
        Intent reset = shadowOf(checkPhone).getNextStartedActivity();
        assertEquals(ResetPhoneActivity.class.getName(), reset.getComponent().getClassName());

        ResetPhoneActivity resetPhone = Robolectric.buildActivity(ResetPhoneActivity.class, reset).setup().get();
        ((EditText) resetPhone.findViewById(R.id.text_phone)).setText("13900000000");
        ((EditText) resetPhone.findViewById(R.id.text_code)).setText("5678");
        resetPhone.findViewById(R.id.button_confirm).performClick();
        // Waiting for the reset screen to finish puts the reads below after the change request has
        // been answered.
        await(resetPhone::isFinishing);
        assertEquals("13900000000", server.last("/user/change/phone").params.get("phone"));
        assertEquals("13900000000", sp.getString("phone", null));
        // The country code "86" is stored along with the new number.
        assertEquals("86", sp.getString("countryCode", null));
    }

    /** Opens the 我的 tab, which stores what /my/home says of the account (hasBindWx among it). */
    private void visitMyTab() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Clearing the recorded requests first means last("/my/home") can only match a call made
        // during this visit.
        server.clearRequests();
        // Index 3 is the last of the four tabs.
        main.get().switchTab(3);
        await(() -> server.last("/my/home") != null);
        settle();
        // Tearing the main activity down keeps it from outliving the check.
        main.pause().stop().destroy();
    }

    @Test
    public void bindWechatThenUnbindAndTheMyTabKeepsTheState() throws Exception {
        sp.edit().putBoolean("hasBindWx", false).commit();
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        assertEquals("尚未绑定", safe.wxItem.detailInfo);
        // WeChat answers the bind request through WXEntryActivity, which broadcasts the code
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code";
        // The bind answer is delivered by calling onResp on a built WXEntryActivity with ERR_OK
        // and the code "wx-code". The AccountSafeActivity still open must pick it up and post
        // /bind.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        await(() -> "已经绑定".equals(safe.wxItem.detailInfo));
        assertEquals("wx-code", server.last("/bind").params.get("code"));

        visitMyTab();
        // After the bind, the 我的 tab must have stored true, in line with the server.
        assertTrue(sp.getBoolean("hasBindWx", false));

        // Row 1 is the WeChat row; it is fetched again so it shows the updated detail text.
        RecyclerView.ViewHolder wxRow = row(safe.recyclerView, 1);
        assertEquals("已经绑定", ((TextView) wxRow.itemView.findViewById(R.id.item_detail)).getText().toString());
        wxRow.itemView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Unbinding asks for confirmation first; the positive button leads to the /user/unbind/wx
        // request.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "尚未绑定".equals(safe.wxItem.detailInfo));
        assertNotNull(server.last("/user/unbind/wx"));

        visitMyTab();
        // The default is true here, so only a stored false passes.
        assertFalse(sp.getBoolean("hasBindWx", true));
    }

    @Test
    public void nicknameChangeIsSentToTheServer() throws Exception {
        ChangeUserNameActivity change = Robolectric.buildActivity(ChangeUserNameActivity.class).setup().get();
        TextView name = change.findViewById(R.id.nick_name_view);
        // The field starts with the current nickname, "tester".
        assertEquals("tester", name.getText().toString());
        name.setText("新名字");
        change.findViewById(R.id.save_btn).performClick();
        await(() -> server.last("/user/update/nick_name") != null);
        // The new name is sent as "paraValue".
        assertEquals("新名字", server.last("/user/update/nick_name").params.get("paraValue"));
    }
}
