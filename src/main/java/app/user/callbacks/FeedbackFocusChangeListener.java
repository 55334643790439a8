/*
 * Closes the feedback panel when the watched view gains focus while the panel is open; losing
 * focus changes nothing.
 */
package app.user.callbacks;

import android.view.View;

import com.miterix.PhoenixHealth.activity.user.FeedBackActivity;

/**
 * 意见反馈焦点改变监听
 */
public final class FeedbackFocusChangeListener implements View.OnFocusChangeListener {

    private final FeedBackActivity activity;

    public FeedbackFocusChangeListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // b is true when the view gains focus.
        if (b && activity.panelVisible) {
            activity.setPanelVisible(false);
        }
    }
}
