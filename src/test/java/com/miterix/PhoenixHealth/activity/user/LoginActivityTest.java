/*
 * Tests for phone-number login. setUp builds a fresh LoginActivity and registers this test with
 * the default EventBus so each LoginEvent type lands in events; tearDown undoes both. The tests
 * fill the phone and code fields, tick the agreement, press the login or code buttons, and then
 * inspect the stub server's recorded requests, the "SP" shared preferences and the token header
 * kept by AppContainer.
 */
package com.miterix.PhoenixHealth.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.AppContainer;
import app.event.LoginEvent;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTestBase {
    private ActivityController<LoginActivity> controller;
    private LoginActivity activity;
    /**
     * Holds the type of each LoginEvent received while registered; JUnit creates a new test
     * instance per method, so every test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        events.add(event.type);
    }

    @Before
    public void setUp() {
        // Registering before the activity is built means events posted during its setup are caught
        // as well.
        EventBus.getDefault().register(this);
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // The default EventBus is process-wide, so without unregistering it would keep this
        // instance and deliver events to it during later tests.
        controller.pause().stop().destroy();
    }

    /**
     * Writes both fields; an empty code leaves the code field blank.
     */
    private void type(String phone, String code) {
        ((EditText) activity.findViewById(R.id.text_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.text_code)).setText(code);
    }

    @Test
    public void phoneLoginSavesTheTokenSetsTheHeaderAndPostsLoginEvent() throws Exception {
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("SP", Context.MODE_PRIVATE);
        // A push client id and source are stored in advance so the login can report them to the
        // server after signing in.
        sp.edit().putString("user_client_id", "hms-token-9").putString("user_source", "huawei").apply();
        type("13800000000", "1234");
        activity.findViewById(R.id.agree_button).performClick();
        activity.findViewById(R.id.button_login).performClick();
        // Three separate effects finish asynchronously; waiting on all of them keeps the asserts
        // from running before the client-info upload is recorded.
        await(() -> sp.getBoolean("isLogin", false) && activity.isFinishing() && server.last("/user/save_client_info") != null);

        StubServer.Recorded login = server.last("/user/login/phone");
        assertEquals("13800000000", login.params.get("phone"));
        assertEquals("1234", login.params.get("smsCode"));
        // The area goes out as "+86" while countryCode is stored as "86", without the plus.
        assertEquals("+86", login.params.get("area"));
        String token = sp.getString("token", null);
        assertNotNull(token);
        assertEquals(token, AppContainer.instance.headers.get("token"));
        assertEquals("13800000000", sp.getString("phone", null));
        assertEquals("86", sp.getString("countryCode", null));
        assertTrue(events.contains("login"));
        assertTrue(activity.isFinishing());
        StubServer.Recorded pushId = server.last("/user/save_client_info");
        assertEquals("hms-token-9", pushId.params.get("clientId"));
        assertEquals("huawei", pushId.params.get("source"));
        // The client-info request must already carry the new token, so the header has to be set
        // before that call is made.
        assertEquals(token, pushId.token);
    }

    @Test
    public void loginWithoutAgreementShowsTheAgreementOverlayFirst() throws Exception {
        type("13800000000", "1234");
        // agree_button is not clicked here, so login is held back and the agreement overlay is
        // shown instead.
        activity.findViewById(R.id.button_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.policy_text));
        assertNull(server.last("/user/login/phone"));
        ViewGroup container = activity.findViewById(R.id.container);
        // The overlay is the last child added to the container and must cover it exactly.
        View overlay = container.getChildAt(container.getChildCount() - 1);
        assertEquals(container.getWidth(), overlay.getWidth());
        assertEquals(container.getHeight(), overlay.getHeight());

        // Accepting inside the overlay lets the held login go ahead and reach the server.
        activity.findViewById(R.id.agree).performClick();
        await(() -> server.last("/user/login/phone") != null);
        assertNotNull(server.last("/user/login/phone"));
    }

    @Test
    public void wrongPhoneIsRefusedWithItsMessage() {
        // "12345" is not a valid number: the login and code buttons both show the same toast, and
        // neither request is sent.
        type("12345", "1234");
        activity.findViewById(R.id.agree_button).performClick();
        activity.findViewById(R.id.button_login).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.button_code).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/user/login/phone"));
        assertNull(server.last("/send_sms_secret"));
    }

    @Test
    public void theRequestedCodeSignsIn() throws Exception {
        type("13800000000", "");
        activity.findViewById(R.id.button_code).performClick();
        // The success toast appears only once the code request has finished, after which the
        // voice-code option is visible.
        await(() -> "发送成功,请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.code_voice).getVisibility());

        // The code is read back from the stub server, so the test does not depend on any fixed
        // value.
        String code = server.sentCode("13800000000");
        ((EditText) activity.findViewById(R.id.text_code)).setText(code);
        activity.findViewById(R.id.agree_button).performClick();
        activity.findViewById(R.id.button_login).performClick();
        await(activity::isFinishing);
        assertEquals(code, server.last("/user/login/phone").params.get("smsCode"));
    }
}
