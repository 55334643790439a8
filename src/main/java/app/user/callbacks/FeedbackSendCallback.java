/*
 * Runs after a feedback message is sent: it appends the server's FeedbackObject to the
 * conversation and scrolls to it. It then resets the input area by hiding the panel, clearing and
 * unfocusing the text field and closing the soft keyboard.
 */
package app.user.callbacks;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import com.miterix.PhoenixHealth.activity.user.FeedBackActivity;
import com.miterix.PhoenixHealth.bean.FeedbackObject;

import network.ResponseCallback;

/**
 * 意见反馈发送成功回调
 */
public final class FeedbackSendCallback extends ResponseCallback {

    private final FeedBackActivity activity;

    public FeedbackSendCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        FeedbackObject feedbackObject = (FeedbackObject) o;
        activity.feedbackList.add(feedbackObject);
        activity.adapter.setList(activity.feedbackList);
        activity.recyclerView.scrollToPosition(activity.feedbackList.size() - 1);
        activity.setPanelVisible(false);
        activity.inputEditText.setText("");
        activity.inputEditText.clearFocus();
        IBinder windowToken = activity.inputEditText.getWindowToken();
        // A null token means the field has no window, so hiding the keyboard is skipped.
        if (windowToken != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
