/*
 * Lets the user replace the account phone number by requesting a verification code and then
 * submitting the new number with that code. onClick reads both inputs and routes by view id. The
 * code button sends an encrypted phone-and-timestamp payload to a domestic or an international
 * endpoint, and the voice link asks for a voice code. The confirm button posts phone, code and
 * area to /user/change/phone, and the picker row opens PickActivity. The area_code field, set in
 * onActivityResult, decides which endpoint is used and whether the 11-character length check
 * applies; the static Country.COUNTRIES list is filled in onCreate and emptied in onDestroy.
 */
package com.miterix.PhoenixHealth.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.country.Country;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.ToastUtils;
import com.miterix.PhoenixHealth.utils.VerifyCodeTimer;
import com.miterix.PhoenixHealth.view.Button;
import com.sahooz.library.countryregionpicker.PickActivity;

import app.user.callbacks.CallRequestCallback;
import app.user.callbacks.ResetPhoneCodeCallback;
import app.user.callbacks.ResetPhoneCodeSuccessCallback;
import app.user.callbacks.ResetPhoneSuccessCallback;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import crypto.DeviceType;

/**
 * Activity to reset phone number
 */
public class ResetPhoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound in initView; onClick reads phoneInput and smsCodeInput again on every tap.
     */
    public EditText phoneInput;
    public TextView areaCode;
    public EditText smsCodeInput;
    public Button sendButton;
    public TextView sendButtonDesc;
    public TextView voiceSms;

    public final UserPrefs userInfo = new UserPrefs();
    /**
     * Dialing code without the plus sign, replaced from the picker result. Every check compares
     * against the string "86", so domestic handling applies only while it holds exactly that
     * value.
     */
    public String area_code = "86";

    /**
     * View initialization
     */
    @Override
    public final void initView() {
        phoneInput = findViewById(R.id.text_phone);
        areaCode = findViewById(R.id.country_code);
        smsCodeInput = findViewById(R.id.text_code);
        sendButton = findViewById(R.id.button_confirm);
        sendButtonDesc = findViewById(R.id.button_code);
        voiceSms = findViewById(R.id.code_voice);

        sendButton.setOnClickListener(this);
        sendButtonDesc.setOnClickListener(this);
        voiceSms.setOnClickListener(this);

        // country_code is the same view already held in areaCode, so tv1 and areaCode refer to one
        // TextView.
        TextView tv1 = findViewById(R.id.country_code);
        TextView tv2 = findViewById(R.id.desc);
        TextView mTitleTextView = findViewById(R.id.title);
        LinearLayout user_code = findViewById(R.id.countryPicker);
        // Taps on this row reach the countryPicker case of onClick, which opens the picker with
        // request code 2000.
        user_code.setOnClickListener(this);

        // Font size based on old/new mode
        if (storage.getBoolean("old_mode")) {
            // Old mode raises each size by 2 over the normal branch, e.g. the title is 30 instead
            // of 28 and the phone input 18 instead of 16.
            mTitleTextView.setTextSize(30);
            tv2.setTextSize(14);
            tv1.setTextSize(18);
            phoneInput.setTextSize(18);
            smsCodeInput.setTextSize(18);
            sendButtonDesc.setTextSize(18);
            voiceSms.setTextSize(14);
            sendButton.setTextSize(19);
        } else {
            mTitleTextView.setTextSize(28);
            tv2.setTextSize(12);
            tv1.setTextSize(16);
            phoneInput.setTextSize(16);
            smsCodeInput.setTextSize(16);
            sendButtonDesc.setTextSize(16);
            voiceSms.setTextSize(12);
            sendButton.setTextSize(17);
        }
    }

    /**
     * Handle country code selection result
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 2000, the code used to open the picker, is
        // handled; cancellations and other codes leave area_code unchanged.
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            // The picker returns the chosen entry as a JSON string under countryOrRegion, which
            // Country.fromJson turns into an object with a numeric code.
            String result = data.getStringExtra("countryOrRegion");
            Country helper = Country.fromJson(result);
            if (areaCode != null)
                areaCode.setText("+" + helper.code);

            // For a picked code of 44 the label reads "+44" and area_code becomes "44", which
            // moves code sending to the international endpoint and drops the 11-character check.
            area_code = String.valueOf(helper.code);
            // The voice link is hidden for any non-86 code, and this method never shows it again;
            // only a domestic code send makes it visible.
            if (helper.code != 86)
                voiceSms.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Handle click events for sending SMS, voice SMS, or submit
     */
    @Override
    public void onClick(View v) {
        // Both inputs are read and trimmed before the switch, so every case works from the same
        // values and surrounding spaces never count toward the length check.
        String phone = phoneInput.getText().toString().trim();
        String smsCode = smsCodeInput.getText().toString().trim();

        switch (v.getId()) {
            case R.id.button_confirm:
                // Validate submission input
                if (phone == null || TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
                    ToastUtils.show("手机号不能为空");
                    return;
                }
                // For area 86 the trimmed number must be exactly 11 characters, so a 10-character
                // entry shows a toast and returns; other areas have no length check.
                if (area_code.equals("86") && phoneInput.getText().toString().trim().length() != 11) {
                    ToastUtils.show("请输入正确的手机号");
                    return;
                }
                if (smsCode == null || TextUtils.isEmpty(smsCodeInput.getText().toString().trim())) {
                    ToastUtils.show("验证码不能为空");
                    return;
                }
                String phone1 = phoneInput.getText().toString().trim();
                String code = smsCodeInput.getText().toString().trim();
                // The request carries the plain number, the entered code and the area with a
                // leading plus, e.g. "+86"; ResetPhoneSuccessCallback also receives the number.
                HashMap body = new HashMap<>();
                body.put("phone", phone1);
                body.put("smsCode", code);
                body.put("area", "+" + area_code);
                getPresenter().post("/user/change/phone", true, body, BaseBean.class)
                        .execute(new ResetPhoneSuccessCallback(this, phone1));
                break;

            case R.id.button_code:
                // Validate phone before sending SMS
                if (phone == null || TextUtils.isEmpty(phone)) {
                    ToastUtils.show("手机号不能为空");
                    return;
                }
                if (area_code.equals("86") && phoneInput.getText().toString().trim().length() != 11) {
                    ToastUtils.show("请输入正确的手机号");
                    return;
                }

                String phoneNum = phoneInput.getText().toString().trim();
                // area_code "86" selects the domestic endpoint and its callback; any other code
                // uses the international endpoint.
                boolean isPhone = area_code.equals("86");

                if (isPhone) {
                    // The timer on the code button starts before the payload is built, so it runs
                    // even if the request below throws.
                    VerifyCodeTimer timer = new VerifyCodeTimer(sendButtonDesc);
                    timer.start();
                    // A domestic send makes the voice-code link visible, which also brings it back
                    // after a non-86 pick hid it.
                    voiceSms.setVisibility(View.VISIBLE);

                    try {
                        // The timestamp is the current epoch milliseconds as a decimal string,
                        // stored beside the phone number in the JSON that is encrypted.
                        String ts = String.valueOf(System.currentTimeMillis());
                        JSONObject js = new JSONObject();
                        js.put("phone", phoneNum);
                        js.put("timestamp", ts);
                        // Encode the request payload
                        String data = DeviceType.encrypt(js.toString());

                        // Only the encrypted string is sent, as the single data field.
                        HashMap requestBody = new HashMap<>();
                        requestBody.put("data", data);

                        getPresenter().post(
                                "/send_sms_secret",
                                false,
                                requestBody,
                                BaseBean.class
                        ).execute(new ResetPhoneCodeCallback(this));
                    } catch (Exception e) {
                        // Any failure while building, encrypting or posting ends here with a
                        // generic send-failed toast; the timer that was already started keeps
                        // running.
                        e.printStackTrace();
                        ToastUtils.show("发送失败，请稍后重试");
                    }
                } else {
                    // Process for other countries
                    VerifyCodeTimer timer = new VerifyCodeTimer(sendButtonDesc);
                    timer.start();
                    try {
                        String ts = String.valueOf(System.currentTimeMillis());
                        JSONObject js = new JSONObject();
                        js.put("phone", phoneNum);
                        js.put("timestamp", ts);
                        // The international payload also carries the area with a leading plus,
                        // e.g. "+44", which the domestic payload leaves out.
                        js.put("area", "+" + area_code);
                        // Encode the request payload
                        String data = DeviceType.encrypt(js.toString());

                        HashMap requestBody = new HashMap<>();
                        requestBody.put("data", data);

                        getPresenter().post(
                                "/send_international_sms_secret",
                                false,
                                requestBody,
                                BaseBean.class
                        ).execute(new ResetPhoneCodeSuccessCallback(this));
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show("发送失败，请稍后重试");
                    }
                }
                break;

            case R.id.code_voice:
                // Voice SMS submission
                if (phone == null || TextUtils.isEmpty(phone)) {
                    ToastUtils.show("手机号不能为空");
                    return;
                }
                if (area_code.equals("86") && phoneInput.getText().toString().trim().length() != 11) {
                    ToastUtils.show("请输入正确的手机号");
                    return;
                }

                try {
                    // Voice requests carry only the phone number and timestamp, never the area,
                    // and start no timer.
                    String voicePhone = phoneInput.getText().toString().trim();
                    String ts = String.valueOf(System.currentTimeMillis());
                    JSONObject js = new JSONObject();
                    js.put("phone", voicePhone);
                    js.put("timestamp", ts);
                    // Encode the request payload
                    String data = DeviceType.encrypt(js.toString());

                    HashMap requestBody = new HashMap<>();
                    requestBody.put("data", data);

                    getPresenter().post(
                            "/send_voice_sms_secret",
                            true,
                            requestBody,
                            BaseBean.class
                    ).execute(new CallRequestCallback());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("发送失败，请稍后重试");
                }
                break;

            case R.id.countryPicker:
                // Open country code picker
                startActivityForResult(new Intent(getApplicationContext(), PickActivity.class), 2000);
                break;
        }
    }

    /**
     * Sets the layout and prepares the region data
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_phone);
        try {
            // Fills the static Country.COUNTRIES list used by the picker. Read and parse failures
            // are only printed, so the screen still opens with whatever the list holds.
            Country.loadCountries(this);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clear country code list on destroy
     */
    @Override
    public final void onDestroy() {
        // Empties the shared static list filled in onCreate, before super.onDestroy runs.
        Country.COUNTRIES.clear();
        super.onDestroy();
    }
}
