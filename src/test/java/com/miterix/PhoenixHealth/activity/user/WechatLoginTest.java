/*
 * Follows WeChat sign-in for an account that has no phone yet. A successful SDK response is fed
 * into WXEntryActivity, which passes the code on; LoginActivity then calls the WeChat login
 * endpoint and opens BindPhoneActivity for a result, carrying an openId. Binding a phone signs the
 * user in, after which the login screen's result handling and the stored WeChat binding are
 * checked, the latter again after MainActivity's 我的 tab reloads /my/home.
 */
package com.miterix.PhoenixHealth.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.ServerTestBase;
import com.miterix.PhoenixHealth.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.AppContainer;

@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest extends ServerTestBase {
    @Test
    public void wechatCodeWithoutAccountLeadsToBindPhoneWhichSignsIn() throws Exception {
        // The login screen has to exist first so it is there to receive the code that
        // WXEntryActivity passes on.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // WeChat answers the SDK request through WXEntryActivity, which broadcasts the code
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "abc";
        // ERR_OK with code "abc" is the success path; the entry screen finishes once it has passed
        // the code on.
        entry.onResp(resp);
        assertTrue(entry.isFinishing());

        // The bind screen is started for a result, so the test polls the started-for-result queue
        // rather than the plain started activities.
        await(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        assertEquals("abc", server.last("/user/login/wx").params.get("code"));
        ShadowActivity.IntentForResult bind = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(BindPhoneActivity.class.getName(), bind.intent.getComponent().getClassName());
        // Request code 1000 is what links the bind screen's result back to this login screen.
        assertEquals(1000, bind.requestCode);
        String openId = bind.intent.getStringExtra("openId");
        assertNotNull(openId);

        BindPhoneActivity bindPhone = Robolectric.buildActivity(BindPhoneActivity.class, bind.intent).setup().get();
        ((EditText) bindPhone.findViewById(R.id.text_phone)).setText("13700000000");
        ((EditText) bindPhone.findViewById(R.id.text_code)).setText("1234");
        // The bind request must carry the openId taken from the bind screen's Intent.
        bindPhone.findViewById(R.id.button_bind).performClick();
        await(bindPhone::isFinishing);

        assertEquals(openId, server.last("/user/login/wx/bind_phone").params.get("openId"));
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("SP", Context.MODE_PRIVATE);
        assertTrue(sp.getBoolean("isLogin", false));
        assertTrue(sp.getBoolean("hasBindWx", false));
        assertEquals(sp.getString("token", null), AppContainer.instance.headers.get("token"));
        // The bind screen ends with result code 1000.
        assertEquals(1000, shadowOf(bindPhone).getResultCode());

        // the login screen closes with result 100 when the bind screen reports 1000
        shadowOf(login).receiveResult(bind.intent, 1000, new Intent());
        // The result is fed back by hand because Robolectric does not route it between the two
        // screens; with result 1000 the login screen finishes with result 100.
        assertTrue(login.isFinishing());
        assertEquals(100, shadowOf(login).getResultCode());

        // the 我的 tab stores what /my/home says: the account keeps its WeChat binding
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Tab index 3 is the one that requests /my/home; settle lets its response be stored before
        // hasBindWx is read again.
        main.get().switchTab(3);
        await(() -> server.last("/my/home") != null);
        settle();
        assertTrue(sp.getBoolean("hasBindWx", false));
        // MainActivity is paused, stopped and destroyed so it does not outlive the test.
        main.pause().stop().destroy();
    }
}
