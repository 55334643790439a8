/*
 * Screen for writing a comment on a course file. onCreate sets the layout and stores the courseId
 * and fileId extras from the launching intent. initView looks up views in that layout, so it
 * depends on the layout already being set. initView also adds a publish button to the navigation
 * bar. A tap on that button rejects blank input, then posts the comment and both ids to
 * /course/comment/save and passes the response to CommentPublishCallback.
 */
package com.miterix.PhoenixHealth.activity.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.ToastUtils;
import com.miterix.PhoenixHealth.view.BarButtonItem;
import com.miterix.PhoenixHealth.view.Button;

import app.course.listeners.CommentPublishCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 发布评论
 **/
public class CommentsPublishActivity extends BaseActivity {
    public EditText commentInput;
    public BarButtonItem barItem;
    /**
     * Both ids come from intent extras and are null when the extra is missing; they are put into
     * the request as they are.
     */
    public String courseId;
    public String fileId;

    @Override
    public final void initView() {
        setTitle("写留言");

        commentInput = findViewById(R.id.commentInput);
        commentInput.requestFocus();
        // 显示软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Inflated against navigationBar so its layout params resolve, but attachToRoot is false
        // because the BarButtonItem below adds it to the bar.
        View customBtn = getLayoutInflater().inflate(R.layout.bar_button_item, navigationBar, false);

        barItem = new BarButtonItem(this);
        barItem.setCustomView(customBtn);
        navigationBar.addRightBarItem(barItem);

        Button publishBtn = customBtn.findViewById(R.id.publishBarButton);

        // The old_mode preference makes the text 2 units larger: 19 and 16 instead of 17 and 14.
        if (storage.getBoolean("old_mode")) {
            commentInput.setTextSize(19);
            publishBtn.setTextSize(16);
        } else {
            commentInput.setTextSize(17);
            publishBtn.setTextSize(14);
        }

        publishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {

                // Only the trimmed length is checked, so "   " is refused with a toast, while " hi
                // " passes and is sent untrimmed on the next lines.
                if (commentInput.getText().toString().trim().length() == 0) {
                    ToastUtils.show("留言不能为空哦");
                    return;
                }

                Map<String, String> params = new HashMap<>();
                params.put("commentContent", commentInput.getText().toString());
                params.put("courseFileId", fileId);
                params.put("courseId", courseId);

                getPresenter().post("/course/comment/save", true, params, BaseBean.class).subscribe(new CommentPublishCallback(CommentsPublishActivity.this));
            }
        });

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_comments_publish);

        Intent intent = getIntent();
        courseId = intent.getStringExtra("courseId");
        fileId = intent.getStringExtra("fileId");
    }

}
