/*
 * Binds a phone number to the login identified by the openId passed in the launching intent. The
 * user picks a country code on a picker screen, requests an SMS or voice code, keeps the agreement
 * box ticked and submits phone, code, openId and area together. Each code request puts the phone
 * and a timestamp, plus the area for codes other than 86, into a JSON object. That JSON is
 * encrypted by DeviceType.encrypt and posted as one data field. The countryCode field, set from
 * the picker result, chooses the send endpoint, whether the 11-character length check applies and
 * whether the voice link shows. onCreate loads the shared country list and onDestroy empties it.
 */
package com.miterix.PhoenixHealth.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.country.Country;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.bean.LoginObject;
import com.miterix.PhoenixHealth.utils.SharedPrefs;
import com.miterix.PhoenixHealth.utils.VerifyCodeTimer;
import com.miterix.PhoenixHealth.utils.ToastUtils;
import com.miterix.PhoenixHealth.view.Button;
import com.sahooz.library.countryregionpicker.PickActivity;

import app.user.callbacks.BindPhoneLoginCallback;
import app.user.callbacks.BindPhoneSendCodeCallback;
import app.user.callbacks.BindPhoneSentCallback;
import app.user.callbacks.CallRequestCallback2;
import app.user.callbacks.PrivacyAgreementSpan;
import app.user.callbacks.UserAgreementSpan;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import crypto.DeviceType;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
    public TextView sendCodeView;
    public TextView voiceCodeView;
    public EditText phoneEdit;
    public EditText codeEdit;
    public ImageButton agreeButton;
    public Button submitButton;
    /**
     * Set in onCreate from the launching intent's openId extra. If that extra is missing it stays
     * null, and submitting stops with the retry toast.
     */
    public String openId;
    public TextView agreementView;
    /**
     * Starts true, so the agreement counts as accepted until the user taps agree_button. Each tap
     * flips it and swaps the check image to match.
     */
    public boolean agreed = true;
    /**
     * Used only in initView, to read the old_mode flag that picks the text sizes.
     */
    public final SharedPrefs prefs = new SharedPrefs(BaseApplication.context);
    public TextView areaCodeView;
    /**
     * Dialing code digits without the plus sign, "86" until the picker returns another. Requests
     * send it with a plus sign, e.g. "+86".
     */
    public String countryCode = "86";

    public BindPhoneActivity() {
        BaseApplication.context.getSharedPreferences("SP", 0);
    }

    @Override
    public final void initView() {
        phoneEdit = findViewById(R.id.text_phone);
        areaCodeView = findViewById(R.id.country_code);
        codeEdit = findViewById(R.id.text_code);
        submitButton = findViewById(R.id.button_bind);
        sendCodeView = findViewById(R.id.button_code);
        voiceCodeView = findViewById(R.id.code_voice);
        submitButton.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        voiceCodeView.setOnClickListener(this);

        agreementView = findViewById(R.id.agree_text);
        String str = "我已阅读并同意星河医护宝《用户协议》 《隐私条款》";
        SpannableString spannableString = new SpannableString(str);
        // Offsets count characters of str. 12 to 18 covers the six characters of the bracketed
        // user-agreement title, and 19 to 25 covers the bracketed privacy-terms title through the
        // end of the string. Editing the text means recounting both ranges.
        spannableString.setSpan(new UserAgreementSpan(this), 12, 18, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new PrivacyAgreementSpan(this), 19, 25, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        agreementView.setText(spannableString);
        // Routes taps on the text to clickable spans, which is how the two agreement spans can
        // react to a tap.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());

        agreeButton = findViewById(R.id.agree_button);
        agreeButton.setOnClickListener(this);
        LinearLayout areaCodeLayout = findViewById(R.id.countryPicker);
        areaCodeLayout.setOnClickListener(this);

        TextView titleView = findViewById(R.id.title);
        // Same view as the areaCodeView field, looked up again for sizing.
        TextView areaCodeView = findViewById(R.id.country_code);
        TextView agreementHintView = findViewById(R.id.desc);
        // When old_mode is set, every view gets a size two points larger than in the default
        // branch, e.g. title 30 instead of 28 and voice link 14 instead of 12.
        if (prefs.getBoolean("old_mode")) {
            titleView.setTextSize(30.0F);
            areaCodeView.setTextSize(18.0F);
            phoneEdit.setTextSize(18.0F);
            codeEdit.setTextSize(18.0F);
            sendCodeView.setTextSize(18.0F);
            voiceCodeView.setTextSize(14.0F);
            this.agreementView.setTextSize(14.0F);
            submitButton.setTextSize(19.0F);
            agreementHintView.setTextSize(14.0F);
        } else {
            titleView.setTextSize(28.0F);
            areaCodeView.setTextSize(16.0F);
            phoneEdit.setTextSize(16.0F);
            codeEdit.setTextSize(16.0F);
            sendCodeView.setTextSize(16.0F);
            voiceCodeView.setTextSize(12.0F);
            this.agreementView.setTextSize(12.0F);
            submitButton.setTextSize(17.0F);
            agreementHintView.setTextSize(12.0F);
        }
    }

    @Override
    public final void onActivityResult(int i2, int i3, @Nullable Intent intent) {
        super.onActivityResult(i2, i3, intent);
        // 2000 is the request code used when the countryPicker row launches PickActivity, and -1
        // is Activity.RESULT_OK. A cancelled pick leaves countryCode unchanged.
        if (i2 == 2000 && i3 == -1) {
            // The picker returns the chosen entry as JSON in the countryOrRegion extra.
            Country country = Country.fromJson(intent.getStringExtra("countryOrRegion"));
            if (areaCodeView != null) {
                areaCodeView.setText("+" + country.code);
            }
            // For example, a pick with code 1 makes countryCode "1". That drops the 11-character
            // check and switches SMS sends to the international endpoint.
            countryCode = String.valueOf(country.code);
            // Non-86 codes hide the voice link but keep its space. Picking 86 again does not
            // reveal it here; only an SMS send under 86 does.
            if (country.code != 86) {
                voiceCodeView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both fields are read and trimmed on every click, even for the agreement and picker taps
        // that ignore them.
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        switch (v.getId()) {
            case R.id.agree_button:
                agreed = !agreed;
                if (agreed) {
                    agreeButton.setImageDrawable(this.getDrawable(R.drawable.course_check_on));
                } else {
                    agreeButton.setImageDrawable(this.getDrawable(R.drawable.course_check_off));
                }
                break;
            case R.id.button_bind:
                if (!agreed) {
                    // Hides the soft keyboard before the toast. It only tries when the input
                    // method is active and a focused view with a window token exists, because
                    // hideSoftInputFromWindow needs that token.
                    InputMethodManager imm = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    if (imm.isActive() && this.getCurrentFocus() != null) {
                        if (this.getCurrentFocus().getWindowToken() != null) {
                            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                    ToastUtils.show("请阅读并勾选服务协议");
                    return;
                }
                // Checks run in order and stop at the first failure: empty phone, wrong length
                // under 86, empty code, then a missing openId.
                if (phone == null || TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                    ToastUtils.show("手机号不能为空");
                } else if (countryCode.equals("86") && !(phoneEdit.getText().toString().trim().length() == 11)) {
                    ToastUtils.show("请输入正确的手机号");
                } else if (code == null || TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
                    ToastUtils.show("验证码不能为空");
                } else if (openId == null) {
                    ToastUtils.show("登录出现异常，请返回重试");
                } else {
                    String mobile = phoneEdit.getText().toString().trim();
                    String smsCode = codeEdit.getText().toString().trim();
                    Map<String, String> params = new HashMap<>();
                    params.put("phone", mobile);
                    params.put("smsCode", smsCode);
                    params.put("openId", openId);
                    // The area value carries the plus sign, e.g. "+86", unlike countryCode itself.
                    params.put("area", "+" + countryCode);
                    // LoginObject is the expected response type, and BindPhoneLoginCallback
                    // receives the result together with this activity.
                    getPresenter().request("/user/login/wx/bind_phone", false, params, LoginObject.class)
                            .subscribe(new BindPhoneLoginCallback(this));
                }
                break;
            case R.id.button_code:
                if (phone == null || TextUtils.isEmpty(phone)) {
                    ToastUtils.show("手机号不能为空");
                } else if (countryCode.equals("86") && !(phoneEdit.getText().toString().trim().length() == 11)) {
                    ToastUtils.show("请输入正确的手机号");
                } else {
                    String phoneText = phoneEdit.getText().toString().trim();
                    // Code 86 uses the mainland SMS endpoint and reveals the voice link. Other
                    // codes add area to the encrypted payload and use the international endpoint.
                    if (countryCode.equals("86")) {
                        // The countdown on the send button starts before the request is built. It
                        // therefore runs even when encryption throws and the failure toast shows.
                        VerifyCodeTimer verifyCodeTimer = new VerifyCodeTimer(sendCodeView);
                        verifyCodeTimer.start();
                        voiceCodeView.setVisibility(View.VISIBLE);
                        try {
                            String timestamp = String.valueOf(System.currentTimeMillis());
                            JSONObject param = new JSONObject();
                            param.put("phone", phoneText);
                            param.put("timestamp", timestamp);
                            // The JSON text of phone and millisecond timestamp goes through
                            // DeviceType.encrypt. Only that output is sent, as the data parameter.
                            String sign = DeviceType.encrypt(param.toString());
                            Map<String, String> params = new HashMap<>();
                            params.put("data", sign);
                            getPresenter().request("/send_sms_secret", false, params, BaseBean.class)
                                    .subscribe(new BindPhoneSentCallback(this));
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show("发送失败，请稍后重试");
                        }
                    } else {
                        VerifyCodeTimer verifyCodeTimer = new VerifyCodeTimer(sendCodeView);
                        verifyCodeTimer.start();
                        try {
                            String timestamp = String.valueOf(System.currentTimeMillis());
                            JSONObject param = new JSONObject();
                            param.put("phone", phoneText);
                            param.put("timestamp", timestamp);
                            // Unlike the 86 payload, this one carries area inside the encrypted
                            // JSON rather than as a separate parameter.
                            param.put("area", "+" + countryCode);
                            String sign = DeviceType.encrypt(param.toString());
                            Map<String, String> params = new HashMap<>();
                            params.put("data", sign);
                            getPresenter().request("/send_international_sms_secret", false, params, BaseBean.class)
                                    .subscribe(new BindPhoneSendCodeCallback(this));
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show("发送失败，请稍后重试");
                        }
                    }

                }
                break;
            // Voice codes repeat the phone checks but start no countdown. They never carry area,
            // whatever countryCode holds.
            case R.id.code_voice:
                if (phone == null || TextUtils.isEmpty(phone)) {
                    ToastUtils.show("手机号不能为空");
                } else if (countryCode.equals("86") && !(phoneEdit.getText().toString().trim().length() == 11)) {
                    ToastUtils.show("请输入正确的手机号");
                } else {
                    try {
                        String phoneText = phoneEdit.getText().toString().trim();
                        String timestamp = String.valueOf(System.currentTimeMillis());
                        JSONObject param = new JSONObject();
                        param.put("phone", phoneText);
                        param.put("timestamp", timestamp);
                        String sign = DeviceType.encrypt(param.toString());
                        Map<String, String> params = new HashMap<>();
                        params.put("data", sign);
                        getPresenter().request("/send_voice_sms_secret", true, params, BaseBean.class)
                                .subscribe(new CallRequestCallback2());
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show("发送失败，请稍后重试");
                    }
                }
                break;
            case R.id.countryPicker:
                // Request code 2000 ties this launch to the check in onActivityResult.
                startActivityForResult(new Intent(getApplicationContext(), PickActivity.class), 2000);
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        // Read after setContentView. A missing extra leaves openId null.
        openId = getIntent().getStringExtra("openId");

        try {
            // Fills the static Country.COUNTRIES list. An IOException or JSONException is only
            // printed, and the screen keeps running with whatever the list holds.
            Country.loadCountries(this);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        // Empties the static country list that onCreate filled, before the superclass teardown.
        Country.COUNTRIES.clear();
        super.onDestroy();
    }
}
