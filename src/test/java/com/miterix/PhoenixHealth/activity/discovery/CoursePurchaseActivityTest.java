/*
 * Exercises CoursePurchaseActivity and WXPayEntryActivity against the recording server, with a
 * user signed in before each test. Each test opens the screen through open, which waits until
 * buyInfo has loaded, then works the agreement toggle, the pay-type choice and the pay button. It
 * checks toasts, recorded requests and dialogs located by their title. No payment app is present,
 * so no paid outcome is reached: the tests check that orders and status queries are made and that
 * the screen stays open. tearDown clears the login flag and the static WeChat API so neither
 * carries into other tests.
 */
package com.miterix.PhoenixHealth.activity.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.ServerTestBase;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.utils.SharedPrefs;
import com.miterix.PhoenixHealth.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI.Token;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

/** The purchase screen: agreement check, free claim, and payment that the stand-ins leave unpaid. */
@RunWith(RobolectricTestRunner.class)
public class CoursePurchaseActivityTest extends ServerTestBase {
    /**
     * The session token from signIn, needed to create an order directly over HTTP in the unpaid
     * WeChat test.
     */
    private String token;

    @Before
    public void setUp() {
        token = signIn();
    }

    @After
    public void tearDown() {
        new SharedPrefs(RuntimeEnvironment.getApplication()).putBoolean("isLogin", false);
        // The WeChat API is static on BaseApplication, so the one set by the last test would
        // otherwise outlive that test.
        BaseApplication.wxApi = null;
    }

    private ActivityController<CoursePurchaseActivity> open(String courseId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoursePurchaseActivity.class).putExtra("courseId", courseId);
        ActivityController<CoursePurchaseActivity> controller = Robolectric.buildActivity(CoursePurchaseActivity.class, intent).setup();
        // Waits for the purchase info request before any button is touched.
        await(() -> controller.get().buyInfo != null);
        return controller;
    }

    /**
     * Returns the first showing dialog whose dialog_title matches, or null when there is none,
     * which lets tests assert that a dialog is absent.
     */
    private static Dialog dialogTitled(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(R.id.dialog_title);
            // The isShowing check skips dismissed dialogs, because ShadowDialog keeps every dialog
            // that was shown.
            if (dialog.isShowing() && text != null && title.contentEquals(text.getText())) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void aFreeCourseIsClaimedOnlyWithTheAgreementThenTheSurveyOpens() throws Exception {
        CoursePurchaseActivity purchase = open("502").get();
        assertEquals("立即领取", purchase.payButton.getText().toString());

        // closeButton acts as the agreement toggle: after one click, paying is refused with a
        // toast and no claim request; after a second click, the claim goes through.
        purchase.closeButton.performClick();
        purchase.payButton.performClick();
        assertEquals("购买前需同意青禾《用户协议》", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/order/get_free_course/"));

        purchase.closeButton.performClick();
        purchase.payButton.performClick();
        await(() -> dialogTitled("领取成功") != null);
        assertEquals("/order/get_free_course/502", server.last("/order/get_free_course/").path);
        // Confirming the dialog finishes the screen with result code 100 and starts
        // UserSurveyActivity.
        dialogTitled("领取成功").findViewById(R.id.dialog_button_right).performClick();
        assertTrue(purchase.isFinishing());
        assertEquals(100, shadowOf(purchase).getResultCode());
        assertEquals(UserSurveyActivity.class.getName(), shadowOf(purchase).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weChatPayWithoutWeChatAsksToInstallItAndCreatesNoOrder() throws Exception {
        CoursePurchaseActivity purchase = open("501").get();
        assertEquals("立即购买", purchase.payButton.getText().toString());
        // WeChat Pay is preselected for this paid course.
        assertEquals("WXPay", purchase.payType);

        // No WeChat client is installed under Robolectric, so the click stops at the install
        // prompt before any order request.
        purchase.payButton.performClick();
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/order/create/"));
    }

    @Test
    public void anUnpaidWeChatOrderIsCheckedOnReturnAndTheScreenStaysUnpaid() throws Exception {
        ActivityController<CoursePurchaseActivity> controller = open("501");
        CoursePurchaseActivity purchase = controller.get();
        // the order as WeChat Pay's path creates it (test-only: WeChat itself is absent here)
        HttpURLConnection create = (HttpURLConnection) new URL(server.baseUrl() + "/order/create/course/wechat/501/C501").openConnection();
        // The order endpoint needs the signed-in token in a header.
        create.setRequestProperty("token", token);
        if (create.getResponseCode() != 200) {
            throw new AssertionError(create.getResponseCode() + " " + new String(create.getErrorStream().readAllBytes(), "UTF-8"));
        }
        String body = new String(create.getInputStream().readAllBytes(), "UTF-8");
        // Setting outTradeNo on the screen is what makes it query the order status when it
        // resumes.
        purchase.outTradeNo = JsonParser.parseString(body).getAsJsonObject().get("outTradeNo").getAsString();

        // Pause then resume mimics returning from WeChat; resuming with an outTradeNo queries
        // /wx_pay/order_status for that order.
        controller.pause().resume();
        await(() -> server.last("/wx_pay/order_status/") != null);
        assertEquals("/wx_pay/order_status/" + purchase.outTradeNo, server.last("/wx_pay/order_status/").path);
        // Idling runs the status answer on the main thread, and for an unpaid order it shows no
        // success dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("no success for an unpaid order", dialogTitled("购买成功"));
        assertFalse(purchase.isFinishing());
    }

    @Test
    public void alipayAnswersUnpaidOfflineAndTheScreenStaysUnpaid() throws Exception {
        CoursePurchaseActivity purchase = open("501").get();
        // Tapping the Alipay row switches the pay type before paying.
        purchase.aliPayLayout.performClick();
        purchase.payButton.performClick();
        await(() -> purchase.outTradeNo != null);
        assertEquals("/order/create/course/ali/501/C501", server.last("/order/create/course/ali/").path);
        // the served SDK's answer reaches the screen's handler (offline it answers 5000, not paid)
        for (int i = 0; i < 500 && !purchase.payResultHandler.hasMessages(1); i++) {
            Thread.sleep(10);
        }
        assertTrue(purchase.payResultHandler.hasMessages(1));
        shadowOf(Looper.getMainLooper()).idle();
        // An unpaid answer leads to no Alipay status query at all.
        assertNull(server.last("/ali/order_status/"));
        assertNull(dialogTitled("购买成功"));
        assertFalse(purchase.isFinishing());
    }

    @Test
    public void aWeChatPayResultDeliveredToWXPayEntryActivityIsBroadcastAndTheScreenCloses() {
        Application app = RuntimeEnvironment.getApplication();
        // The pay entry activity works with BaseApplication.wxApi, which tearDown clears again.
        BaseApplication.wxApi = WXAPIFactory.createWXAPI(app, "YOUR_WECHAT_APP_ID", true);
        // WeChat's answer as the OpenSDK's own channel sends it to the app's pay entry
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = app.getPackageName();
        answer.targetClassName = WXPayEntryActivity.class.getName();
        answer.token = Token.WX_TOKEN_VALUE_MSG;
        answer.bundle = new Bundle();
        resp.toBundle(answer.bundle);
        MMessageActV2.send(app, answer);
        // The started intent is taken from the application and given the WeChat token extra before
        // the entry activity is launched with it.
        Intent delivered = shadowOf(app).getNextStartedActivity().putExtra(Token.WX_TOKEN_KEY, Token.WX_TOKEN_VALUE_MSG);

        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, delivered).setup().get();
        assertTrue(entry.isFinishing());
        // A PayResp with ERR_OK is broadcast under the action WXPaySuccess, and the entry activity
        // finishes straight away.
        assertEquals("WXPaySuccess", shadowOf(app).getBroadcastIntents().get(0).getAction());
    }
}
