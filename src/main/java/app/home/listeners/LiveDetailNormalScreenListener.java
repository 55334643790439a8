/*
 * Restores keyboard handling when the live video player leaves full screen. It registers a
 * LiveDetailCallback with ActivityTracker, then puts a ViewAutoMoveCallback inset-animation
 * callback on the comment input, the send button, the bottom bar and the comment list, and finally
 * attaches the keyboard panel.
 */
package app.home.listeners;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;
import com.miterix.PhoenixHealth.media.LiveVideoPlayer;
import com.miterix.PhoenixHealth.utils.keyboardControl.callback.ViewAutoMoveCallback;

import tracker.ActivityTracker;

/**
 * 直播详情 - 全屏转普通屏幕
 */
public final class LiveDetailNormalScreenListener implements LiveVideoPlayer.OnPlayerBackToNormalScreen {

    public final LiveDetailActivity activity;

    public LiveDetailNormalScreenListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNormalScreen() {
        // If either view is still null the method returns early, before anything is registered,
        // which leaves keyboard handling untouched.
        if (activity.bottomBar == null || activity.keyboardPanel == null) {
            return;
        }
        ActivityTracker.INSTANCE.setCallback(new LiveDetailCallback(activity));

        View[] notAdjustViews = {
                activity.commentInput,
                activity.sendButton,
                activity.bottomBar,
                activity.commentList
        };

        // Each view gets its own callback instance, bound to that view, so each one tracks the
        // keyboard animation separately.
        for (View view : notAdjustViews) {
            ViewCompat.setWindowInsetsAnimationCallback(view, new ViewAutoMoveCallback(view));
        }

        // Attached last, after every view has its inset callback.
        activity.keyboardPanel.attach();
    }
}
