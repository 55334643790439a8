/*
 * Runs the login screen, where a user signs in either with a phone number and an SMS or voice
 * code, or through the WeChat SDK. Both paths need the agreement checkbox ticked or the pop-up
 * agreement overlay accepted first. Code requests send a JSON of phone and timestamp, passed
 * through DeviceType.encrypt, to a domestic or an international endpoint chosen by countryCode,
 * which the country picker result updates. A phone login stores the token and flags, sends the
 * guest survey, care-mode, dark-mode and client records, posts a LoginEvent and closes. The WeChat
 * receiver is registered in onCreate and removed in onDestroy, which also clears the shared
 * country list.
 */
package com.miterix.PhoenixHealth.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.country.Country;

import app.user.callbacks.LoginRequestCallback;
import app.user.callbacks.LoginRequestCallbackV2;
import app.user.callbacks.RequestSuccessCallback;
import app.user.callbacks.LoginCareModeCallback;
import app.user.callbacks.LoginDarkModeCallback;
import app.user.callbacks.LoginSurveyUpdateCallback;
import app.user.callbacks.EmptyBaseCallback;
import app.user.callbacks.LoginSuccessCallback;
import app.user.callbacks.LoginUserAgreementSpan;
import app.user.callbacks.LoginPrivacyPolicySpan;
import app.user.callbacks.LoginUserTermsSpan;
import app.user.callbacks.LoginPrivacyTermsSpan;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.bean.LoginObject;
import com.miterix.PhoenixHealth.utils.SharedPrefs;
import com.miterix.PhoenixHealth.utils.DeviceIdUtils;
import com.miterix.PhoenixHealth.utils.VerifyCodeTimer;
import com.miterix.PhoenixHealth.utils.ToastUtils;
import com.miterix.PhoenixHealth.view.Button;
import com.sahooz.library.countryregionpicker.PickActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import app.event.LoginEvent;

import crypto.DeviceType;

import network.ResponseCallback;

import app.AppContainer;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A login request goes out only while agreed is true; otherwise showAgreementDialog adds the
 * overlay, and its agree button continues whichever path was clicked.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    public EditText phoneInput;
    public EditText codeInput;
    public TextView sendCodeButton;
    public TextView voiceCodeButton;
    public TextView countryCodeText;
    public ImageButton agreeCheckbox;
    public TextView agreementText;
    public Button loginButton;
    public ImageButton backButton;
    public WxLoginReceiver wxReceiver;
    /**
     * Only the checkbox click toggles this. It starts false on every new instance, and the
     * overlay's agree button goes ahead without setting it.
     */
    public boolean agreed = false;
    public final SharedPrefs prefs = new SharedPrefs(BaseApplication.context);
    /**
     * Dialing code without the plus sign. The value "86" turns on the 11-character length check,
     * the domestic SMS endpoint and the voice-code button; any other value uses the international
     * endpoint. onActivityResult replaces it with the picker's choice.
     */
    public String countryCode = "86";

    public LoginActivity() {
        BaseApplication.context.getSharedPreferences("SP", 0);
    }

    /**
     * Handles the WXLoginSuccess broadcast registered in onCreate. An intent without a code extra
     * is ignored; otherwise the device id is registered and the code is posted to /user/login/wx,
     * and LoginSuccessCallback receives the result.
     */
    public final class WxLoginReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String wxLoginCode = intent.getStringExtra("code");
            if (wxLoginCode != null) {
                DeviceIdUtils.registerDeviceId(LoginActivity.this);
                HashMap<String, String> map = new HashMap<>();
                map.put("code",wxLoginCode);
                getPresenter().post("/user/login/wx", false, map, LoginObject.class).subscribe(new LoginSuccessCallback(LoginActivity.this));
            }
        }
    }

    /**
     * Reads user_survey_qid and, only when it is stored, sends a GET to
     * /questionnaire/update_user/ followed by that id; a stored id "q1", for example, gives
     * /questionnaire/update_user/q1. The phone-login success path calls it after the token has
     * been saved.
     */
    public static void syncSurveyUser(LoginActivity loginActivity){

        SharedPrefs prefs = loginActivity.prefs;
        String guestSurveyQid = prefs.getString("user_survey_qid",null);

        if(guestSurveyQid != null){

            String url = "/questionnaire/update_user/" + prefs.getString("user_survey_qid",null);

            loginActivity.getPresenter().get(url, false, null,
                    BaseBean.class).subscribe(new LoginSurveyUpdateCallback(loginActivity));
        }

    }

    /**
     * Same pattern as syncSurveyUser, keyed on user_caremode_cid. The GET goes to
     * /care_mode/update_user/ plus the id, and nothing is sent when no id is stored.
     */
    public static void syncCareModeUser(LoginActivity loginActivity){
        SharedPrefs prefs = loginActivity.prefs;
        String guestCareModeUid = prefs.getString("user_caremode_cid",null);

        if(guestCareModeUid != null){

            String url = "/care_mode/update_user/" + prefs.getString("user_caremode_cid",null);

            loginActivity.getPresenter().get(url, false, null,
                    BaseBean.class).subscribe(new LoginCareModeCallback(loginActivity));
        }
    }

    /**
     * Same pattern keyed on user_darkmode_cid. The GET goes to /dark_mode/update_user/ plus the
     * id, and LoginDarkModeCallback receives the result.
     */
    public static void syncDarkModeUser(LoginActivity loginActivity){
        SharedPrefs prefs = loginActivity.prefs;
        String guestDarkModeCid = prefs.getString("user_darkmode_cid",null);

        if(guestDarkModeCid != null) {
            String url = "/dark_mode/update_user/" + prefs.getString("user_darkmode_cid",null);
            loginActivity.getPresenter().get(url, false, null,
                    BaseBean.class).subscribe(new LoginDarkModeCallback(loginActivity));
        }

    }

    /**
     * Posts clientId and source only when user_client_id is stored. The source entry is null
     * whenever user_source was never saved, because getString defaults to null here.
     */
    public static void saveClientInfo(LoginActivity loginActivity){
        SharedPrefs prefs = loginActivity.prefs;

        String clientId = prefs.getString("user_client_id",null);
        if(clientId != null){
            String url = "/user/save_client_info";
            HashMap<String, String> map = new HashMap<>();
            map.put("clientId",prefs.getString("user_client_id",null));
            map.put("source",prefs.getString("user_source",null));
            loginActivity.getPresenter().post(url, false, map, BaseBean.class).subscribe(new EmptyBaseCallback());
        }

    }

    @Override
    public final void initView() {
        // The screen hides the base navigation bar and relies on its own backButton, which onClick
        // finishes.
        navigationBar.setVisibility(View.GONE);
        phoneInput = findViewById(R.id.text_phone);
        countryCodeText = findViewById(R.id.country_code);
        codeInput = findViewById(R.id.text_code);
        loginButton = findViewById(R.id.button_login);
        sendCodeButton = findViewById(R.id.button_code);
        voiceCodeButton = findViewById(com.miterix.PhoenixHealth.R.id.code_voice);
        backButton = findViewById(com.miterix.PhoenixHealth.R.id.back);
        ImageButton wxLogin = findViewById(R.id.wx_login);
        // Every control registered with this listener must have a matching case in onClick, or its
        // clicks fall through to default and do nothing.
        wxLogin.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        voiceCodeButton.setOnClickListener(this);
        agreementText = findViewById(R.id.agree_text);
        String agreementStr = "我已阅读并同意青禾医养堂《用户协议》 《隐私条款》";
        SpannableString agreementSpain = new SpannableString(agreementStr);
        LoginUserAgreementSpan userAgreementSpan =
                new LoginUserAgreementSpan(this);
        // With an exclusive end index, 12–18 links characters 12 to 17, the first bracketed title.
        // The range 19–25 links the second title, leaving the space at index 18 plain. These
        // offsets must be recomputed if the sentence changes.
        agreementSpain.setSpan(userAgreementSpan, 12, 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        LoginPrivacyPolicySpan privacyPolicySpan = new LoginPrivacyPolicySpan(this);
        agreementSpain.setSpan(privacyPolicySpan, 19, 25, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        agreementText.setText(agreementSpain);
        // Without LinkMovementMethod, taps on the spans would not reach their click handlers.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreeCheckbox = findViewById(R.id.agree_button);
        agreeCheckbox.setOnClickListener(this);
        LinearLayout countryPicker = findViewById(R.id.countryPicker);
        countryPicker.setOnClickListener(this);

        TextView titleText = findViewById(R.id.title);
        TextView phone = findViewById(R.id.country_code);
        TextView account = findViewById(R.id.tips);


        // old_mode selects the larger set of sizes, usually 2 units bigger than the normal set
        // (title 30 against 28, inputs 18 against 16). Both branches set every view, so a changed
        // preference takes full effect on the next visit.
        if(prefs.getBoolean("old_mode")){
            //老年大字体
            titleText.setTextSize(30);
            phone.setTextSize(18);
            phoneInput.setTextSize(18);
            codeInput.setTextSize(18);
            sendCodeButton.setTextSize(18);
            voiceCodeButton.setTextSize(14);
            agreementText.setTextSize(14);
            account.setTextSize(14);
            loginButton.setTextSize(19);
        }else {
            titleText.setTextSize(28);
            phone.setTextSize(16);
            phoneInput.setTextSize(16);
            codeInput.setTextSize(16);
            sendCodeButton.setTextSize(16);
            voiceCodeButton.setTextSize(12);
            agreementText.setTextSize(12);
            account.setTextSize(12);
            loginButton.setTextSize(17);
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1000 with result 1000 closes the login screen and passes result 100 back to the
        // caller.
        if(requestCode == 1000 && resultCode == 1000){
            setResult(100, new Intent());
            this.finish();
        }

        // Request 2000 comes from the country picker started in onClick. Its JSON extra is parsed
        // into a Country, shown with a leading plus, and stored without one in countryCode.
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            String json = data.getStringExtra("countryOrRegion");
            Country country  = Country.fromJson(json);
            if (countryCodeText != null) {
                countryCodeText.setText("+" + country.code);
            }
            countryCode = String.valueOf(country.code);
            // The voice button is only ever hidden here. Picking 86 again leaves it hidden until a
            // domestic code send makes it visible.
            if (country.code != 86) {
                voiceCodeButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v){

        // Both inputs are read and trimmed once, before dispatch. Each branch that needs them
        // repeats the checks: not empty and, for code 86, exactly 11 characters.
        String phone = phoneInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();

        switch (v.getId()){
            case R.id.wx_login:
                // Without agreement the overlay opens with phoneLogin false, so its agree button
                // issues this same WeChat request.
                if (agreed){
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "App";
                    IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true); // 初始化一个api对象
                    iwxapi.registerApp("WX_APP_ID_PLACEHOLDER");
                    // The SDK request hands off to WeChat. WxLoginReceiver handles the login code
                    // when a WXLoginSuccess broadcast carries it.
                    iwxapi.sendReq(req); // SendAuth.Req为微信登录需要的Request对象，调用微信SDK自动登录
                }else {
                    showAgreementDialog(false);
                }
                break;
            case R.id.button_login:
                // The click does nothing while either field is empty. With both filled, a
                // 10-character entry under code 86 shows the format toast and stops.
                if (!TextUtils.isEmpty(phoneInput.getText().toString().trim())
                        && !TextUtils.isEmpty(codeInput.getText().toString().trim())){
                    if(phone == null || TextUtils.isEmpty(phoneInput.getText().toString().trim())){
                        ToastUtils.show("手机号不能为空");
                        return;
                    }
                    if( countryCode.equals("86") && phoneInput.getText().toString().trim().length()!=11){
                        ToastUtils.show("请输入正确的手机号");
                        return;
                    }
                    if(code == null || TextUtils.isEmpty(codeInput.getText().toString().trim())){
                        ToastUtils.show("验证码不能为空");
                        return;
                    }

                    if (!agreed) {
                        // The soft keyboard is hidden before the overlay is added so that the
                        // overlay is not covered. The focus and window-token checks skip this when
                        // no view holds focus.
                        InputMethodManager imm = (InputMethodManager) this.getSystemService (Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive() && this.getCurrentFocus () != null){
                            if (this.getCurrentFocus().getWindowToken() != null) {
                                imm.hideSoftInputFromWindow (this.getCurrentFocus ().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }

                        showAgreementDialog(true);
                    } else {
                        loginWithPhone();
                    }
                }
                break;
            case R.id.agree_button:
                // Flips the flag and swaps the checkbox image to match, so the image always
                // reflects agreed.
                agreed = !agreed;
                if (agreed) {
                    agreeCheckbox.setImageDrawable(getDrawable(R.drawable.signin_success_20));
                } else {
                    agreeCheckbox.setImageDrawable(getDrawable(R.drawable.signin_10));
                }
                break;
            case R.id.button_code:

                // Same phone checks as the login branch; a failed check returns before any timer
                // starts or request is sent.
                if(phone == null || TextUtils.isEmpty(phone)){
                    ToastUtils.show("手机号不能为空");
                    return;
                }  else if( countryCode.equals("86") && phoneInput.getText().toString().trim().length()!=11){
                    ToastUtils.show("请输入正确的手机号");
                    return;
                }

                String registerPhone = phoneInput.getText().toString().trim();

                if (countryCode.equals("86")) {

                    // The timer starts before the request is built, so it runs even when
                    // encryption or posting throws.
                    VerifyCodeTimer timer = new VerifyCodeTimer(sendCodeButton);
                    timer.start();

                    voiceCodeButton.setVisibility(View.VISIBLE);
                    String url = "/send_sms_secret";

                    try {
                        // The payload is a JSON holding the phone and the current time in
                        // milliseconds as a string. It goes through DeviceType.encrypt and is sent
                        // as the single form field data. Any exception, including one from
                        // encryption, is logged and shows the failure toast.
                        String timestamp = String.valueOf(System.currentTimeMillis());
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("phone", registerPhone);
                        jsonObject.put("timestamp", timestamp);
                        String data = DeviceType.encrypt(jsonObject.toString());
                        HashMap<String, String> map = new HashMap<>();
                        map.put("data", data);
                        getPresenter().post(url, false, map, BaseBean.class).subscribe(new LoginRequestCallback(this));
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show("发送失败，请稍后重试");
                    }

                } else {
                    VerifyCodeTimer timer = new VerifyCodeTimer(sendCodeButton);
                    timer.start();
                    voiceCodeButton.setVisibility(View.INVISIBLE);
                    String url = "/send_international_sms_secret";

                    try {
                        String timestamp = String.valueOf(System.currentTimeMillis());
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("phone", registerPhone);
                        jsonObject.put("timestamp", timestamp);
                        // Only the international request adds area: a plus followed by the stored
                        // code, for example "+44".
                        jsonObject.put("area", "+" + countryCode);
                        String data = DeviceType.encrypt(jsonObject.toString());
                        HashMap<String, String> map = new HashMap<>();
                        map.put("data", data);
                        getPresenter().post(url, false, map, BaseBean.class).subscribe(new LoginRequestCallbackV2(this));
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show("发送失败，请稍后重试");
                    }

                }

                break;
            case R.id.back:
                finish();
                break;
            case R.id.code_voice:

                if(phone == null || TextUtils.isEmpty(phone)){
                    ToastUtils.show("手机号不能为空");
                    return;
                }  else if( countryCode.equals("86") && phoneInput.getText().toString().trim().length()!=11){
                    ToastUtils.show("请输入正确的手机号");
                    return;
                }

                // Builds the same encrypted phone-and-timestamp payload as the domestic SMS send
                // and posts it to /send_voice_sms_secret. No timer starts, and this post alone
                // passes true as its second argument.
                try {


                    String voiceCodePhone = phoneInput.getText().toString().trim();
                    String timestamp2 = String.valueOf(System.currentTimeMillis());
                    JSONObject jsonObjectVoice = new JSONObject();
                    jsonObjectVoice.put("phone", voiceCodePhone);
                    jsonObjectVoice.put("timestamp", timestamp2);
                    String data2 = DeviceType.encrypt(jsonObjectVoice.toString());

                    HashMap<String, String> map2 = new HashMap<>();
                    map2.put("data", data2);
                    getPresenter().post("/send_voice_sms_secret", true, map2, BaseBean.class).subscribe(new RequestSuccessCallback());

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("发送失败，请稍后重试");
                }

                break;
            case R.id.countryPicker:
                Intent intent_picker = new Intent(getApplicationContext(), PickActivity.class);
                // Request code 2000 routes the picker's result to the matching branch in
                // onActivityResult.
                startActivityForResult(intent_picker, 2000);
                break;
            default:
                break;
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        wxReceiver = new WxLoginReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("WXLoginSuccess");
        // From API 33 a receiver must declare whether it is exported; RECEIVER_NOT_EXPORTED limits
        // deliveries to this app and the system, as this app's signature permission does before.
        if (Build.VERSION.SDK_INT >= 33) {
            this.registerReceiver(wxReceiver, filter, RECEIVER_NOT_EXPORTED);
        }else {
            this.registerReceiver(wxReceiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }

        try {
            // Fills Country.COUNTRIES, which onDestroy clears. A load failure is only logged, and
            // the screen still opens.
            Country.loadCountries(this);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        // The unregister pairs with the registration in onCreate, and onDestroy must not run
        // without it.
        unregisterReceiver(wxReceiver);
        Country.COUNTRIES.clear();
        super.onDestroy();
    }

    /**
     * Shows the agreement prompt as a view added to the container, not as a Dialog, so it stays
     * until it is removed by hand. Agree removes it and then runs the phone login or the WeChat
     * request, as phoneLogin says; cancel only removes it. Each call inflates and adds another
     * copy.
     */
    public final void showAgreementDialog(final boolean phoneLogin) {
        LayoutInflater inflater = LayoutInflater.from(this);
        ConstraintLayout container = findViewById(R.id.container);
        final View dialogView = inflater.inflate(R.layout.login_agreement_layout, container, false);
        container.addView(dialogView);

        TextView ua = dialogView.findViewById(R.id.policy_text);
        String agreementStr = "我已阅读并同意青禾医养堂《用户协议》 《隐私条款》";
        SpannableString agreementSpain = new SpannableString(agreementStr);
        LoginUserTermsSpan userAgreementSpan =
                new LoginUserTermsSpan(this);
        // Same 12–18 and 19–25 offsets as in initView, but with the terms span classes.
        agreementSpain.setSpan(userAgreementSpan, 12, 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        LoginPrivacyTermsSpan privacyPolicySpan = new LoginPrivacyTermsSpan(this);
        agreementSpain.setSpan(privacyPolicySpan, 19, 25, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ua.setText(agreementSpain);
        ua.setMovementMethod(LinkMovementMethod.getInstance());

        RelativeLayout cancel = findViewById(R.id.disagree);
        RelativeLayout agree = findViewById(R.id.agree);

        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                container.removeView(dialogView);
                if (phoneLogin) {
                    loginWithPhone();
                } else {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "App";
                    IWXAPI iwxapi = WXAPIFactory.createWXAPI(LoginActivity.this, "WX_APP_ID_PLACEHOLDER", true); // 初始化一个api对象
                    iwxapi.registerApp("WX_APP_ID_PLACEHOLDER");
                    iwxapi.sendReq(req); // SendAuth.Req为微信登录需要的Request对象，调用微信SDK自动登录
                }
            }
        });
        // Cancel only detaches the overlay. agreed stays unchanged and no login starts.
        cancel.setOnClickListener(new RemoveViewClickListener(container, dialogView));
    }


    /**
     * Posts phone, smsCode and area (for example "+86") to /user/login/phone, reading the inputs
     * again at call time. Only the success callback is overridden here. Both callers check
     * agreement first, and the button path also checks the fields first.
     */
    public final void loginWithPhone(){
        DeviceIdUtils.registerDeviceId(LoginActivity.this);
        String phone = phoneInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();

        HashMap<String, String> map = new HashMap<>();
        map.put("phone",phone);
        map.put("smsCode",code);
        map.put("area","+" + countryCode);
        getPresenter().post("/user/login/phone", false, map,
                LoginObject.class).subscribe(new ResponseCallback() {
            @Override
            public final void onSuccess(Object result) {
                LoginObject loginObject = (LoginObject) result;
                ToastUtils.show("登录成功");

                SharedPreferences sp = BaseApplication.context.getSharedPreferences("SP", MODE_PRIVATE);
                SharedPreferences.Editor sp_ediotr = sp.edit();
                sp_ediotr.apply();
                // Token, isLogin, phone, isVip and countryCode go into the SP preferences. The
                // token is also set in the AppContainer headers before the sync requests below are issued.
                sp_ediotr.putString("token", loginObject.token).apply();
                AppContainer.instance.headers.put("token", loginObject.token);
                sp_ediotr.putBoolean("isLogin",true).apply();
                sp_ediotr.putString("phone", loginObject.phone).apply();
                sp_ediotr.putBoolean("isVip", loginObject.vip).apply();
                sp_ediotr.putString("countryCode", countryCode).apply();

                DeviceIdUtils.registerDeviceId(LoginActivity.this);
                // Each of these four calls sends a request only when its stored id exists, and
                // none of them is awaited before the screen closes.
                syncSurveyUser(LoginActivity.this);
                syncCareModeUser(LoginActivity.this);
                syncDarkModeUser(LoginActivity.this);
                saveClientInfo(LoginActivity.this);

                // Subscribers learn of the login through the LoginEvent. Posting finish with a
                // zero delay runs it after this callback returns rather than inside it.
                EventBus.getDefault().post(new LoginEvent("login"));
                Handler handler = new Handler();
                handler.postDelayed(new Runnable(){
                    @Override
                    public void run(){
                        finish();
                    }
                }, 0);

            }
        });
    }
}
