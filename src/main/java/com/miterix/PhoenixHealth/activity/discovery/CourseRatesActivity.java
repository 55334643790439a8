/*
 * Screen where the user gives a course one to five stars and writes a comment, then posts both to
 * /course/evaluate/send. onCreate reads courseId and sendPosition from the Intent and requests the
 * course's evaluation list, whose result goes to CourseRatesLoadCallback. initView wires the five
 * star buttons to setScore, which stores the score in the shared score field. It also adds a
 * submit button to the navigation bar that checks score, comment and length before posting. A live
 * counter shows the comment length against 1000.
 */
package com.miterix.PhoenixHealth.activity.discovery;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.course.listeners.CourseRatesLoadCallback;
import app.course.listeners.CourseRatesSubmitCallback;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.bean.CourseRatesObject;
import com.miterix.PhoenixHealth.utils.ToastUtils;
import com.miterix.PhoenixHealth.view.BarButtonItem;
import com.miterix.PhoenixHealth.view.Button;

import java.util.HashMap;
import java.util.Map;

public class CourseRatesActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Taken from the "courseId" extra, and used both in the list URL and in the submitted rating.
     */
    public String courseId;
    /**
     * May be null when the extra is missing, and is replaced with "" just before submitting.
     */
    public String sendPosition;

    // 评分，0 表示尚未选择
    public Integer score = 0;


    public EditText commentInput;
    public TextView wordCount, scoreHint;
    public ImageButton starButton1, starButton2, starButton3, starButton4, starButton5;
    public BarButtonItem submitBarItem;

    @Override
    public final void initView() {
        setTitle("给课程评分");

        commentInput = findViewById(R.id.comment_edit_text);
        wordCount = findViewById(R.id.word_count_text);
        scoreHint = findViewById(R.id.score_hint_text);
        starButton1 = findViewById(R.id.star_1);
        starButton2 = findViewById(R.id.star_2);
        starButton3 = findViewById(R.id.star_3);
        starButton4 = findViewById(R.id.star_4);
        starButton5 = findViewById(R.id.star_5);

        // Asks for the soft keyboard to be visible when the window opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Inflated against navigationBar for layout parameters but not attached, because the
        // BarButtonItem takes it as its custom view.
        View customView = getLayoutInflater().inflate(R.layout.nav_item_common, this.navigationBar, false);
        submitBarItem = new BarButtonItem(this);
        submitBarItem.setCustomView(customView);
        navigationBar.addRightBarItem(submitBarItem);

        Button submitButton = (Button) customView.findViewById(R.id.common_button);
        submitButton.setTitle("提交");
        // The "old_mode" flag picks larger text sizes, 19 and 16, instead of 17 and 14.
        if (storage.getBoolean("old_mode")) {
            commentInput.setTextSize(19);
            submitButton.setTextSize(16);
        } else {
            commentInput.setTextSize(17);
            submitButton.setTextSize(14);
        }
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 未打分
                if (score == 0) {
                    ToastUtils.show("请点击小星星，给课程评分!");
                    return;
                }
                //判断内容
                if (commentInput.getText().toString().equals("")) {
                    ToastUtils.show("请填写课程评价!");
                    return;
                }
                // Uses the same limit as the live counter, so 1000 characters pass and 1001 are
                // rejected.
                if (commentInput.getText().toString().length() > 1000) {
                    ToastUtils.show("内容不能超过1000字哦");
                    return;
                }
                // Runs only after all three checks pass, so a rejected submission keeps the focus
                // in the field.
                commentInput.clearFocus();
                // Sends an empty string rather than null when no position was passed in.
                if(sendPosition == null){
                    sendPosition = "";
                }
                // 传入的参数
                Map<String, Object> rates = new HashMap<>();
                rates.put("content", commentInput.getText().toString());
                rates.put("courseId", courseId);
                rates.put("score", score);
                rates.put("sendPosition", sendPosition);
                // The result of the POST, whether it succeeds or fails, goes to
                // CourseRatesSubmitCallback along with this activity.
                getPresenter().post("/course/evaluate/send", true, rates, BaseBean.class).subscribe(new CourseRatesSubmitCallback(CourseRatesActivity.this));
            }
        });
        starButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Star buttons pass a zero-based index, and setScore stores index + 1, so
                // starButton3 calls setScore(2) and score becomes 3.
                setScore(0);
            }
        });
        starButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setScore(1);
            }
        });
        starButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setScore(2);
            }
        });
        starButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setScore(3);
            }
        });
        starButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setScore(4);
            }
        });
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts from commentInput, not from s, and turns red only above 1000, which
                // matches the submit check.
                wordCount.setText(commentInput.getText().toString().length() + "/1000");
                if (commentInput.getText().toString().length() > 1000) {
                    wordCount.setTextColor(Color.RED);
                } else {
                    wordCount.setTextColor(Color.parseColor("#999999"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Lights the first index + 1 stars, clears the rest, and sets the hint text and score. An
     * index outside 0–4 changes nothing, so score keeps its last value, which is 0 if no star was
     * ever chosen, and 0 blocks submission.
     */
    public final void setScore(int index){
        switch (index) {
            case 0:
                starButton1.setImageResource(R.drawable.common_star_selected);
                starButton2.setImageResource(R.drawable.common_star_normal);
                starButton3.setImageResource(R.drawable.common_star_normal);
                starButton4.setImageResource(R.drawable.common_star_normal);
                starButton5.setImageResource(R.drawable.common_star_normal);
                scoreHint.setText("1 分 略感失望!");
                score = 1;
                break;
            case 1:
                starButton1.setImageResource(R.drawable.common_star_selected);
                starButton2.setImageResource(R.drawable.common_star_selected);
                starButton3.setImageResource(R.drawable.common_star_normal);
                starButton4.setImageResource(R.drawable.common_star_normal);
                starButton5.setImageResource(R.drawable.common_star_normal);
                scoreHint.setText("2 分 感觉一般!");
                score = 2;
                break;
            case 2:
                starButton1.setImageResource(R.drawable.common_star_selected);
                starButton2.setImageResource(R.drawable.common_star_selected);
                starButton3.setImageResource(R.drawable.common_star_selected);
                starButton4.setImageResource(R.drawable.common_star_normal);
                starButton5.setImageResource(R.drawable.common_star_normal);
                scoreHint.setText("3 分 值得一听!");
                score = 3;
                break;
            case 3:
                starButton1.setImageResource(R.drawable.common_star_selected);
                starButton2.setImageResource(R.drawable.common_star_selected);
                starButton3.setImageResource(R.drawable.common_star_selected);
                starButton4.setImageResource(R.drawable.common_star_selected);
                starButton5.setImageResource(R.drawable.common_star_normal);
                scoreHint.setText("4 分 十分精彩!");
                score = 4;
                break;
            case 4:
                starButton1.setImageResource(R.drawable.common_star_selected);
                starButton2.setImageResource(R.drawable.common_star_selected);
                starButton3.setImageResource(R.drawable.common_star_selected);
                starButton4.setImageResource(R.drawable.common_star_selected);
                starButton5.setImageResource(R.drawable.common_star_selected);
                scoreHint.setText("5 分 强烈推荐!");
                score = 5;
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_rates);
        Intent intent = getIntent();
        courseId = intent.getStringExtra("courseId");
        sendPosition = intent.getStringExtra("sendPosition");
        // The request is made on every onCreate, with courseId placed into the path as is.
        String url = "/course/evaluate/list/" + courseId + "/1";
        getPresenter().get(url, true, null, CourseRatesObject.class).subscribe(new CourseRatesLoadCallback(CourseRatesActivity.this));
    }

}
