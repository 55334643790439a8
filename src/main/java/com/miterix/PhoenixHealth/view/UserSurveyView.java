/*
 * Runs a survey overlay that records one gender and one age band, then posts them to the
 * questionnaire endpoint. The gender listeners, the shared age handler in onClick and the submit
 * listener all read and write the gender and age fields. Submit is enabled by whichever selection
 * completes the pair. On success it marks the survey finished in shared preferences and stores the
 * returned qid for logged-out users. It then refreshes the first fragment of the hosting activity,
 * closes the overlay, and for the four oldest bands schedules a care-mode guide two seconds later.
 */
package com.miterix.PhoenixHealth.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.UserSurveyObject;
import com.miterix.PhoenixHealth.ui.home.OperationFragment;

import network.ApiRequest;
import network.ApiCall;
import network.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;

import com.miterix.PhoenixHealth.utils.AlertPrefs;
import com.miterix.PhoenixHealth.utils.ToastUtils;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.SharedPrefs;

/**
 * Survey overlay that collects one gender and one age band and posts both to
 * "/questionnaire/save". Submit stays disabled until both are chosen, and any close path also
 * clears the AlertPrefs showing flag.
 */
public class UserSurveyView extends RelativeLayout implements View.OnClickListener {

    /**
     * Kept so the success callback can cast it to MainActivity; the view must be built with a
     * MainActivity context or that cast fails.
     */
    public Context context;
    public ApiRequest api;
    public static final int DEFAULT_STATE = 0;
    public Button submitButton;
    /**
     * Holds the eight age buttons so onClick can reset every one of them before highlighting the
     * tapped one.
     */
    public ArrayList<Button> optionButtons = new ArrayList<>();
    /**
     * Null until a gender button is tapped; submit stays disabled while this or age is null.
     */
    public String gender;
    /**
     * Null until an age button is tapped; holds the band string that is sent as "age" and later
     * compared to pick the care-mode guide.
     */
    public String age;
    /**
     * Source of the optional care-mode cid, and the store for the finish flag and the qid after a
     * successful submit.
     */
    public SharedPrefs sharedPrefs = new SharedPrefs(BaseApplication.context);
    /**
     * Its login state decides whether the returned qid is saved locally.
     */
    public UserPrefs userState = new UserPrefs();


    public UserSurveyView(Context context) {
        super(context);
        this.context = context;
        //初始化View
        LayoutInflater.from(getContext()).inflate(R.layout.view_user_survey, this);
        //点击关闭按钮或背景时关闭
        final ImageButton closeButton = this.findViewById(R.id.ib_close_survey);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSurvey(UserSurveyView.this);
            }
        });
        // A tap on the background dims also closes the overlay, the same as the close button.
        final View viewBackground = this.findViewById(R.id.v_background);
        viewBackground.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSurvey(UserSurveyView.this);
            }
        });
        // All ten buttons come from the layout inflated just above, so the inflate must run before
        // these lookups.
        final Button maleButton = this.findViewById(R.id.b_male);
        final Button femaleButton = this.findViewById(R.id.b_female);
        final Button ageButton1 = this.findViewById(R.id.b_35_less);
        final Button ageButton2 = this.findViewById(R.id.b_36_40);
        final Button ageButton3 = this.findViewById(R.id.b_41_45);
        final Button ageButton4 = this.findViewById(R.id.b_46_50);
        final Button ageButton5 = this.findViewById(R.id.b_51_55);
        final Button ageButton6 = this.findViewById(R.id.b_56_60);
        final Button ageButton7 = this.findViewById(R.id.b_61_65);
        final Button ageButton8 = this.findViewById(R.id.b_65_more);
        submitButton = this.findViewById(R.id.b_submit);
        maleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Male becomes selected and female is drawn unselected, so only one gender looks
                // active at a time.
                maleButton.setBackground(getContext().getResources().getDrawable(R.drawable.button_gender_selected));
                femaleButton.setBackground(getContext().getResources().getDrawable(R.drawable.button_gender_unselected));
                maleButton.setTitleColor(Color.parseColor("#FFffffff"));
                femaleButton.setTitleColor(Color.parseColor("#FFF77380"));
                gender = "男";
                // Enables submit only if an age is already set. If gender is picked second, this
                // branch enables submit; if age is picked second, onClick does it instead.
                if (age != null) {
                    submitButton.setEnabled(true);
                    submitButton.setBackground(getContext().getResources().getDrawable(R.drawable.right_select));
                }
            }
        });
        femaleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                maleButton.setBackground(getContext().getResources().getDrawable(R.drawable.button_gender_male_unselected));
                femaleButton.setBackground(getContext().getResources().getDrawable(R.drawable.button_gender_female_selected));
                femaleButton.setTitleColor(Color.parseColor("#FFffffff"));
                maleButton.setTitleColor(Color.parseColor("#FF00c8dc"));
                gender = "女";
                if (age != null) {
                    submitButton.setEnabled(true);
                    submitButton.setBackground(getContext().getResources().getDrawable(R.drawable.right_select));
                }
            }
        });
        submitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the request even though submit is only enabled once both values are set.
                if (!(gender == null || age == null)) {
                    HashMap<String, String> extraData = new HashMap<String, String>();
                    extraData.put("age", age);
                    extraData.put("gender", gender);

                    // The cid is added only when one is stored. Without it the request carries
                    // just age and gender.
                    if (sharedPrefs.prefs.getString("user_caremode_cid", null) != null) {
                        extraData.put("cid", sharedPrefs.prefs.getString("user_caremode_cid", null));
                    }

                    // Reuses the cached ApiRequest from getApi and maps the response to
                    // UserSurveyObject.
                    ApiCall request = getApi().request("/questionnaire/save", true, extraData, UserSurveyObject.class);
                    request.executor.call(new ResponseCallback() {
                                @Override
                                public void onSuccess(Object o) {
                                    UserSurveyObject obj = (UserSurveyObject) o;
                                    ToastUtils.show("提交成功");

                                    // 设置标志位，完成调查
                                    sharedPrefs.editor.putBoolean("finish_user_survey", true).apply();
                                    // A logged-in user gets no local qid; only anonymous
                                    // submissions keep it for later.
                                    if (!userState.isLogin()) {
                                        String qid = obj.qid;
                                        // 保存qid
                                        sharedPrefs.editor.putString("user_survey_qid", qid).apply();
                                    }
                                    // 刷新MainActivity中的OperationFragment
                                    MainActivity mainActivity = (MainActivity) UserSurveyView.this.context;
                                    // The first entry of the activity's fragment list is cast to
                                    // OperationFragment and asked to reload its page, so the
                                    // survey answers can take effect there.
                                    if (mainActivity != null) {
                                        OperationFragment fragment = (OperationFragment) mainActivity.fragments.get(0);
                                        if (fragment != null) {
                                            fragment.postOperationPage();
                                        }
                                    }
                                    // Closing also clears the AlertPrefs showing flag. The delayed
                                    // guide below still receives this view even though it is
                                    // already detached.
                                    closeSurvey(UserSurveyView.this);

                                    // For example, "56-60" matches and posts the guide after 2000
                                    // ms, while "46-50" matches none of the four and nothing is
                                    // scheduled. These strings must stay identical to the ones set
                                    // in onClick.
                                    if (age.equals("51-55") || age.equals("56-60") || age.equals("61-65") || age.equals("65+")) {
                                        // 延时两秒执行
                                        new Handler().postDelayed(new CareModeGuideRunnable(UserSurveyView.this), 2000);
                                    }
                                }

                            });
                }
            }
        });

        // This view itself handles all eight age buttons, and onClick tells them apart by their
        // view id.
        ageButton1.setOnClickListener(this);
        ageButton2.setOnClickListener(this);
        ageButton3.setOnClickListener(this);
        ageButton4.setOnClickListener(this);
        ageButton5.setOnClickListener(this);
        ageButton6.setOnClickListener(this);
        ageButton7.setOnClickListener(this);
        ageButton8.setOnClickListener(this);
        // The list order follows the layout from youngest to oldest band, though onClick relies
        // only on membership, not position.
        optionButtons.add(ageButton1);
        optionButtons.add(ageButton2);
        optionButtons.add(ageButton3);
        optionButtons.add(ageButton4);
        optionButtons.add(ageButton5);
        optionButtons.add(ageButton6);
        optionButtons.add(ageButton7);
        optionButtons.add(ageButton8);
    }

    /**
     * Lazily creates one ApiRequest per view and refreshes its context on every call, so later
     * requests pick up the current context.
     */
    public <V> ApiRequest<V> getApi() {
        if (api == null) {
            api = new ApiRequest<>();
        }
        api.context = getContext();
        return api;
    }

    /**
     * This is static, so the inner callbacks can close the view they belong to. It is a no-op on
     * the parent when the view is already detached, but it always resets AlertPrefs' showing
     * flag.
     */
    public static void closeSurvey(UserSurveyView view) {
        // Skips removal when the view has no parent, so a second close does not throw.
        ViewGroup parent = (ViewGroup) (view.getParent());
        if (parent != null) {
            parent.removeView(view);
        }
        // Runs even when the view was already removed, so the showing flag is cleared on every
        // close path.
        AlertPrefs.setAlertShowing(false);
    }

    @Override
    public void onClick(View v) {
        // Resets all eight age buttons first, so switching bands leaves only the new one
        // highlighted.
        for (Button button : optionButtons) {
            //设置按钮为原始颜色
            button.setTitleColor(Color.parseColor("#FF333333"));
            button.setBackground(getContext().getResources().getDrawable(R.drawable.button_user_survey));
        }
        //设置当前按钮为被选中
        Button mButton = (Button) v;
        // The tapped button is then drawn as selected on top of the reset.
        mButton.setBackground(getContext().getResources().getDrawable(R.drawable.button_user_survey_selected));
        mButton.setTitleColor(Color.parseColor("#FF00c8dc"));
        //设置年龄范围
        switch (v.getId()) {
            // Maps the button id to the band string sent to the server; a tap on b_51_55, for
            // example, sets age to "51-55".
            case R.id.b_35_less:
                age = "35-";
                break;
            case R.id.b_36_40:
                age = "36-40";
                break;
            case R.id.b_41_45:
                age = "41-45";
                break;
            case R.id.b_46_50:
                age = "46-50";
                break;
            case R.id.b_51_55:
                age = "51-55";
                break;
            case R.id.b_56_60:
                age = "56-60";
                break;
            case R.id.b_61_65:
                age = "61-65";
                break;
            case R.id.b_65_more:
                age = "65+";
                break;
        }
        // Mirrors the check in the gender listeners so submit is enabled no matter which choice is
        // made last.
        if (!(gender == null || age == null)) {
            submitButton.setEnabled(true);
            submitButton.setBackground(getContext().getResources().getDrawable(R.drawable.right_select));
        }
    }
}
