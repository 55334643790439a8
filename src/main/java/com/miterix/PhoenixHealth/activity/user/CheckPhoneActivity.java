/*
 * Verifies the user's stored phone number with an SMS or voice code before a phone change. The
 * number and country code come from UserPrefs rather than from input, so no phone validation
 * happens here. The entered code is posted with the stored phone and area to a validation
 * endpoint, and ResetPhoneNavigator handles the result. For code requests, the phone and a
 * timestamp, plus the area for codes other than 86, are encrypted by DeviceType.encrypt into a
 * single data field.
 */
package com.miterix.PhoenixHealth.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.VerifyCodeTimer;
import com.miterix.PhoenixHealth.utils.ToastUtils;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.view.Button;

import app.user.callbacks.CheckPhoneFocusCallback;
import app.user.callbacks.CheckPhoneSendCallback;
import app.user.callbacks.ResetPhoneNavigator;
import app.user.callbacks.ToastSuccessCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import crypto.DeviceType;

public class CheckPhoneActivity extends BaseActivity implements View.OnClickListener {
    public final UserPrefs userInfo = new UserPrefs();
    public Button submitButton;
    public TextView sendCodeView;
    public TextView voiceCodeView;
    public TextView phoneView;
    public EditText codeEdit;
    /**
     * Dialing code digits without the plus sign. It stays "86" unless initView finds a stored
     * code.
     */
    public String countryCode = "86";

    @Override
    public final void initView() {
        navigationBar.setTitle("更换手机号");
        phoneView = findViewById(R.id.text_phone);
        codeEdit = findViewById(R.id.text_code);
        submitButton = findViewById(R.id.button_check);
        sendCodeView = findViewById(R.id.button_code);
        voiceCodeView = findViewById(R.id.code_voice);

        submitButton.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        voiceCodeView.setOnClickListener(this);

        // A null stored code keeps "86", so the label reads "+86 " followed by the stored phone. A
        // stored "852" would show "+852 " instead.
        if (userInfo.getCountryCode() != null) {
            countryCode = userInfo.getCountryCode();
        }
        phoneView.setText("+" + countryCode + " " + userInfo.getPhone());
        // old_mode makes every view two points larger, e.g. phone label 24 instead of 22 and voice
        // link 14 instead of 12.
        if (storage.getBoolean("old_mode")) {
            phoneView.setTextSize(24.0F);
            codeEdit.setTextSize(18.0F);
            sendCodeView.setTextSize(18.0F);
            voiceCodeView.setTextSize(14.0F);
            submitButton.setTextSize(19.0F);
        } else {
            phoneView.setTextSize(22.0F);
            codeEdit.setTextSize(16.0F);
            sendCodeView.setTextSize(16.0F);
            voiceCodeView.setTextSize(12.0F);
            submitButton.setTextSize(17.0F);
        }
    }

    @Override
    public void onClick(View v) {
        // Read on every click, though only the check button uses it.
        String code = codeEdit.getText().toString().trim();
        switch (v.getId()) {
            case R.id.button_check:
                if (code == null || TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
                    ToastUtils.show("验证码不能为空");
                } else {
                    // The phone comes from UserPrefs, not the screen. Area carries the plus sign,
                    // e.g. "+86".
                    Map<String, String> params = new HashMap<>();
                    params.put("phone", userInfo.getPhone());
                    params.put("smsCode", codeEdit.getText().toString().trim());
                    params.put("area", "+" + countryCode);
                    getPresenter().request("/user/change/phone/validate", true, params, BaseBean.class)
                            .subscribe(new ResetPhoneNavigator(this));
                }
                break;
            case R.id.button_code:
                // The stored phone is sent as is, with no emptiness or length check.
                String phone = userInfo.getPhone();
                // Code 86 goes to the mainland endpoint and reveals the voice link. Any other code
                // sends area inside the encrypted payload to the international endpoint and leaves
                // the voice link unchanged.
                if (countryCode.equals("86")) {
                    // The send-button countdown starts before the request is built. It runs even
                    // when encryption throws and the failure toast appears.
                    VerifyCodeTimer verifyCodeTimer = new VerifyCodeTimer(sendCodeView);
                    verifyCodeTimer.start();
                    voiceCodeView.setVisibility(View.VISIBLE);
                    try {
                        String timestamp = String.valueOf(System.currentTimeMillis());
                        JSONObject param = new JSONObject();
                        param.put("phone", phone);
                        param.put("timestamp", timestamp);
                        // Only the DeviceType.encrypt output of the JSON text is sent, as the data
                        // parameter.
                        String sign = DeviceType.encrypt(param.toString());
                        Map<String, String> params = new HashMap<>();
                        params.put("data", sign);
                        getPresenter().request("/send_sms_secret", false, params, BaseBean.class)
                                .subscribe(new CheckPhoneSendCallback(this));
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
                        param.put("phone", phone);
                        param.put("timestamp", timestamp);
                        // Area travels inside the encrypted JSON here, with the plus sign, e.g.
                        // "+852".
                        param.put("area", "+" + countryCode);
                        String sign = DeviceType.encrypt(param.toString());
                        Map<String, String> params = new HashMap<>();
                        params.put("data", sign);
                        getPresenter().request("/send_international_sms_secret", false, params, BaseBean.class)
                                .subscribe(new CheckPhoneFocusCallback(this));
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show("发送失败，请稍后重试");
                    }
                }
                break;
            case R.id.code_voice:
                // Runs for any country code. The payload holds only phone and timestamp, and no
                // countdown starts.
                try {
                    String phone2 = userInfo.getPhone();
                    String timestamp = String.valueOf(System.currentTimeMillis());
                    JSONObject param = new JSONObject();
                    param.put("phone", phone2);
                    param.put("timestamp", timestamp);
                    String sign = DeviceType.encrypt(param.toString());
                    Map<String, String> params = new HashMap<>();
                    params.put("data", sign);
                    getPresenter().request("/send_voice_sms_secret", true, params, BaseBean.class)
                            .subscribe(new ToastSuccessCallback());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("发送失败，请稍后重试");
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_phone);
    }
}
