/*
 * Survey screen where the user picks a gender and one of eight age ranges and may add free text.
 * The submit button is enabled once both choices are made, in either order. Submitting posts the
 * answers, plus any stored cid values, to /questionnaire/save. On success,
 * SurveyCompletionCallback marks the survey done in prefs and posts a FinishActivityTask that
 * closes the screen one second later. dispatchTouchEvent hides the keyboard when a press lands
 * outside both the focused text field and the submit button.
 */
package com.miterix.PhoenixHealth.activity.discovery;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.UserSurveyObject;
import com.miterix.PhoenixHealth.utils.SharedPrefs;
import com.miterix.PhoenixHealth.utils.ToastUtils;
import com.miterix.PhoenixHealth.view.Button;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import network.ResponseCallback;

public class UserSurveyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in initView; dispatchTouchEvent reads its screen bounds.
     */
    public Button submitButton;
    public final ArrayList<Button> ageButtons = new ArrayList<>();
    /**
     * Both start as null, and both must be set before a submission is sent.
     */
    public String gender, age;

    public final SharedPrefs prefs = new SharedPrefs(BaseApplication.context);

    public UserSurveyActivity() {
        androidx.appcompat.widget.AppHelpers.getSharedPreferences(BaseApplication.context, "SP", 0);
    }

    /**
     * 问卷提交成功后的回调
     */
    static class SurveyCompletionCallback extends ResponseCallback {

        /**
         * Gives the callback access to prefs and, through FinishActivityTask, to finish().
         */
        final UserSurveyActivity callback;

        private SurveyCompletionCallback(UserSurveyActivity activity) {
            super();
            callback = activity;
        }

        @Override
        public final void onSuccess(Object o) {
            UserSurveyObject object = (UserSurveyObject) o;
            ToastUtils.show("提交成功");
            // 写入到本地
            callback.prefs.putBoolean("finish_user_survey", true);
            // 一秒后关闭页面
            Handler handler = new Handler(Looper.getMainLooper());
            // Runs on the main looper 1000 ms later, after the toast has shown and the flag has
            // been written.
            handler.postDelayed(new FinishActivityTask(this), 1000);
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_survey);
    }

    @Override
    // 点击输入框和提交按钮以外的区域时收起软键盘
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Action 0 is ACTION_DOWN, so only the start of a press is tested, not moves or releases.
        if (event.getAction() == 0) {
            View currentFocus = getCurrentFocus();
            boolean handleEvent = false;
            // Hiding is considered only while an EditText holds the focus.
            if (currentFocus != null && (currentFocus instanceof EditText)) {
                int[] location = {0, 0};
                currentFocus.getLocationOnScreen(location);
                int left = location[0];
                int top = location[1];
                int bottom = currentFocus.getHeight() + top;
                int right = currentFocus.getWidth() + left;
                // Compares raw screen coordinates with the view's screen bounds, and a touch
                // exactly on an edge counts as outside. For a field at left 100 and width 200,
                // right is 300, so a rawX of 300 is outside.
                if (event.getRawX() <= ((float) left) || event.getRawX() >= ((float) right) || event.getRawY() <= ((float) top) || event.getRawY() >= ((float) bottom)) {
                    int[] location3 = {0, 0};
                    submitButton.getLocationOnScreen(location3);
                    int left3 = location3[0];
                    int top3 = location3[1];
                    int bottom3 = submitButton.getHeight() + top3;
                    int right3 = submitButton.getWidth() + left3;
                    // The same test against the submit button, so a press on the button leaves the
                    // focus and keyboard as they are.
                    if (event.getRawX() <= ((float) left3) || event.getRawX() >= ((float) right3) || event.getRawY() <= ((float) top3) || event.getRawY() >= ((float) bottom3)) {
                        handleEvent = true;
                    }
                }
            }
            if (handleEvent) {
                currentFocus.clearFocus();
                IBinder windowToken = currentFocus.getWindowToken();
                if (windowToken != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
                    // "input_method" is the input method service name, and flag 2 is
                    // HIDE_NOT_ALWAYS.
                    inputMethodManager.hideSoftInputFromWindow(windowToken, 2);
                }
            }
        }
        // The event is always passed on, so the touched view still gets it after the keyboard is
        // hidden.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void initView() {
        Button genderButton1 = findViewById(R.id.gender_bt_1);
        Button genderButton2 = findViewById(R.id.gender_bt_2);
        Button ageButton1 = findViewById(R.id.age_bt_1);
        Button ageButton2 = findViewById(R.id.age_bt_2);
        Button ageButton3 = findViewById(R.id.age_bt_3);
        Button ageButton4 = findViewById(R.id.age_bt_4);
        Button ageButton5 = findViewById(R.id.age_bt_5);
        Button ageButton6 = findViewById(R.id.age_bt_6);
        Button ageButton7 = findViewById(R.id.age_bt_7);
        Button ageButton8 = findViewById(R.id.age_bt_8);
        submitButton = findViewById(R.id.survey_submit_button);


        // Selecting a gender swaps the two buttons' backgrounds and title colours, where -1 is
        // opaque white. Submit is enabled here only if an age was already picked.
        genderButton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                genderButton1.setBackground(getResources().getDrawable(R.drawable.userinfo_selected_bt_bg));
                genderButton2.setBackground(getResources().getDrawable(R.drawable.userinfo_normal_bt_bg));
                genderButton1.setTitleColor(-1);
                genderButton2.setTitleColor(Color.parseColor("#FFF77380"));
                // The label string itself is what gets sent as the gender value.
                gender = "男";
                if (age != null) {
                    submitButton.setEnabled(true);
                    submitButton.setBackground(getResources().getDrawable(R.drawable.common_blue_button));
                }
            }
        });

        genderButton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                genderButton2.setBackground(getResources().getDrawable(R.drawable.userinfo_selected_bt_bg_2));
                genderButton1.setBackground(getResources().getDrawable(R.drawable.userinfo_normal_bt_bg_2));
                genderButton2.setTitleColor(-1);
                genderButton1.setTitleColor(Color.parseColor("#FF00C8DC"));
                gender = "女";
                if (age != null) {
                    submitButton.setEnabled(true);
                    submitButton.setBackground(getResources().getDrawable(R.drawable.common_blue_button));
                }
            }
        });
        EditText contentInput = findViewById(R.id.question_content_edit);
        TextView countText = findViewById(R.id.word_count_text);
        // The survey's free-text field gets a counter against 500, but submission doesn't check
        // that length.
        contentInput.addTextChangedListener(new CharCountWatcher(countText, contentInput));
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No request is made until both gender and age are chosen.
                if (gender == null || age == null) {
                    return;
                }
                // 整理参数
                Map<String, Object> response = new HashMap<>();
                response.put("age", age);
                response.put("gender", gender);

                // Each id is sent only when its prefs key holds a value, under the names "cid" and
                // "dId".
                if (prefs.getString("user_caremode_cid", null) != null) {
                    response.put("cid", prefs.getString("user_caremode_cid", null));
                }
                if (prefs.getString("user_darkmode_cid", null) != null) {
                    response.put("dId", prefs.getString("user_darkmode_cid", null));
                }
                // Content is added only when the field isn't empty, so a blank comment is left out
                // of the request.
                if (!(contentInput.getText().toString() == null || contentInput.getText().toString().equals(""))) {
                    response.put("content", contentInput.getText().toString());
                }
                //  发送
                getPresenter().post("/questionnaire/save", true, response, UserSurveyObject.class).subscribe(new SurveyCompletionCallback(UserSurveyActivity.this));
            }
        });
        // The activity's own onClick handles all eight age buttons.
        ageButton1.setOnClickListener(this);
        ageButton2.setOnClickListener(this);
        ageButton3.setOnClickListener(this);
        ageButton4.setOnClickListener(this);
        ageButton5.setOnClickListener(this);
        ageButton6.setOnClickListener(this);
        ageButton7.setOnClickListener(this);
        ageButton8.setOnClickListener(this);
        // This list lets onClick reset every age button before highlighting the one that was
        // tapped.
        ageButtons.add(ageButton1);
        ageButtons.add(ageButton2);
        ageButtons.add(ageButton3);
        ageButtons.add(ageButton4);
        ageButtons.add(ageButton5);
        ageButtons.add(ageButton6);
        ageButtons.add(ageButton7);
        ageButtons.add(ageButton8);
    }

    @Override
    public void onClick(View v) {
        // Resets all eight buttons first, so only one age is highlighted at a time.
        for (Button button : ageButtons) {
            button.setTitleColor(Color.parseColor("#FF333333"));
            button.setBackground(getResources().getDrawable(R.drawable.userinfo_normal_bt_bg_3));
        }
        Button currentButton = (Button) v;
        currentButton.setBackground(getResources().getDrawable(R.drawable.userinfo_selected_bt_bg_3));
        currentButton.setTitleColor(Color.parseColor("#FF00C8DC"));
        // Maps the button id to the range string that gets sent. For example, age_bt_3 sets
        // "41-45", and an unlisted id leaves age unchanged.
        switch (v.getId()) {
            case R.id.age_bt_1:
                age = "35-";
                break;
            case R.id.age_bt_2:
                age = "36-40";
                break;
            case R.id.age_bt_3:
                age = "41-45";
                break;
            case R.id.age_bt_4:
                age = "46-50";
                break;
            case R.id.age_bt_5:
                age = "51-55";
                break;
            case R.id.age_bt_6:
                age = "56-60";
                break;
            case R.id.age_bt_7:
                age = "61-65";
                break;
            case R.id.age_bt_8:
                age = "65+";
                break;
        }
        // Mirrors the check in the gender handlers, so submit is enabled whichever choice is made
        // last.
        if (gender != null && age != null) {
            submitButton.setEnabled(true);
            submitButton.setBackground(getResources().getDrawable(R.drawable.common_blue_button));
        }
    }
}
