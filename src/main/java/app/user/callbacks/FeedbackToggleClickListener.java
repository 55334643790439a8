/*
 * Toggles the feedback panel: a click hides it when activity.panelVisible is true and shows it
 * otherwise, going through setPanelVisible in both cases.
 */
package app.user.callbacks;

import android.view.View;

import com.miterix.PhoenixHealth.activity.user.FeedBackActivity;

/**
 * 意见反馈面板切换按钮点击回调
 */
public final class FeedbackToggleClickListener implements View.OnClickListener {

    private final FeedBackActivity activity;

    public FeedbackToggleClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The current state is read from panelVisible at click time.
        if (activity.panelVisible) {
            activity.setPanelVisible(false);
        } else {
            activity.setPanelVisible(true);
        }
    }
}
