/*
 * Handles the keyboard action key in the feedback input: empty text gives a toast, and any other
 * text is sent as TEXT feedback through the activity.
 */
package app.user.callbacks;

import android.view.KeyEvent;
import android.widget.TextView;

import com.miterix.PhoenixHealth.activity.user.FeedBackActivity;
import com.miterix.PhoenixHealth.utils.ToastUtils;

/**
 * 意见反馈文字输入法发送按钮监听
 */
public final class FeedbackEditorActionListener implements TextView.OnEditorActionListener {

    private final FeedBackActivity activity;

    public FeedbackEditorActionListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (activity.inputEditText.getText().toString().length() == 0) {
            ToastUtils.show("输入内容不能为空哦");
        } else {
            activity.submitFeedback(0, 0, "TEXT", null, null);
        }
        // Every actionId is consumed, so default editor-action handling never runs.
        return true;
    }
}
