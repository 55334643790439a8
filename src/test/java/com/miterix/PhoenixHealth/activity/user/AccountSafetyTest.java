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

import com.miterix.PhoenixHealth.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountSafetyTest extends UserAreaTestBase {
    @Before
    public void setUp() {
        sp.edit().putBoolean("hasBindWx", true).commit();
    }

    @Test
    public void changePhoneValidatesTheOldNumberThenSavesTheNewOne() throws Exception {
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        RecyclerView.ViewHolder phoneRow = row(safe.recyclerView, 0);
        assertEquals("138****0000", ((TextView) phoneRow.itemView.findViewById(R.id.item_detail)).getText().toString());
        phoneRow.itemView.performClick();
        Intent check = shadowOf(safe).getNextStartedActivity();
        assertEquals(CheckPhoneActivity.class.getName(), check.getComponent().getClassName());

        CheckPhoneActivity checkPhone = Robolectric.buildActivity(CheckPhoneActivity.class, check).setup().get();
        checkPhone.findViewById(R.id.button_code).performClick();
        await(() -> server.last("/send_sms_secret") != null);
        ((EditText) checkPhone.findViewById(R.id.text_code)).setText("1234");
        checkPhone.findViewById(R.id.button_check).performClick();
        await(checkPhone::isFinishing);
        assertEquals("13800000000", server.last("/user/change/phone/validate").params.get("phone"));
        Intent reset = shadowOf(checkPhone).getNextStartedActivity();
        assertEquals(ResetPhoneActivity.class.getName(), reset.getComponent().getClassName());

        ResetPhoneActivity resetPhone = Robolectric.buildActivity(ResetPhoneActivity.class, reset).setup().get();
        ((EditText) resetPhone.findViewById(R.id.text_phone)).setText("13900000000");
        ((EditText) resetPhone.findViewById(R.id.text_code)).setText("5678");
        resetPhone.findViewById(R.id.button_confirm).performClick();
        await(resetPhone::isFinishing);
        assertEquals("13900000000", server.last("/user/change/phone").params.get("phone"));
        assertEquals("13900000000", sp.getString("phone", null));
        assertEquals("86", sp.getString("countryCode", null));
    }

    @Test
    public void unbindWechatAfterConfirming() throws Exception {
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        RecyclerView.ViewHolder wxRow = row(safe.recyclerView, 1);
        assertEquals("已经绑定", ((TextView) wxRow.itemView.findViewById(R.id.item_detail)).getText().toString());
        wxRow.itemView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !sp.getBoolean("hasBindWx", true));
        assertNotNull(server.last("/user/unbind/wx"));
        assertFalse(sp.getBoolean("hasBindWx", true));
        assertEquals("尚未绑定", safe.wxItem.detailInfo);
    }

    @Test
    public void destroyAccountSendsTheCodeWithTheApplication() throws Exception {
        ConfirmDestroyActivity confirm = Robolectric.buildActivity(ConfirmDestroyActivity.class).setup().get();
        ((EditText) confirm.findViewById(R.id.text_code)).setText("4321");
        confirm.findViewById(R.id.button_destroy).performClick();
        await(confirm::isFinishing);
        assertEquals("4321", server.last("/user/apply/close_account").params.get("paraValue"));
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void nicknameChangeIsSentToTheServer() throws Exception {
        ChangeUserNameActivity change = Robolectric.buildActivity(ChangeUserNameActivity.class).setup().get();
        TextView name = change.findViewById(R.id.nick_name_view);
        assertEquals("tester", name.getText().toString());
        name.setText("新名字");
        change.findViewById(R.id.save_btn).performClick();
        await(() -> server.last("/user/update/nick_name") != null);
        assertEquals("新名字", server.last("/user/update/nick_name").params.get("paraValue"));
    }
}
