/*
 * Send-button handler for feedback: empty input gives a toast and stops; otherwise the activity
 * submits it as TEXT feedback, the same path as the keyboard action key.
 */
package app.user.callbacks;

import android.view.View;

import com.miterix.PhoenixHealth.activity.user.FeedBackActivity;
import com.miterix.PhoenixHealth.utils.ToastUtils;

/**
 * 意见反馈发送按钮点击回调
 */
public final class FeedbackSubmitClickListener implements View.OnClickListener {

    private final FeedBackActivity activity;

    public FeedbackSubmitClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.inputEditText.getText().toString().length() == 0) {
            ToastUtils.show("输入内容不能为空哦");
            return;
        }
        activity.submitFeedback(0, 0, "TEXT", null, null);
    }
}
