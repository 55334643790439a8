/*
 * Fullscreen button handler for LiveDetailActivity. Before the player switches to fullscreen, it
 * clears the ActivityTracker callback and removes the window-insets animation callbacks from the
 * comment input, send button, comment list and bottom bar.
 */
package app.home.listeners;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;

import tracker.ActivityTracker;

public final class LiveDetailFullscreenListener implements View.OnClickListener {
    public final LiveDetailActivity activity;

    public LiveDetailFullscreenListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityTracker.INSTANCE.setCallback(null);
        // Only commentInput and commentList are null-checked; sendButton and bottomBar must be set
        // whenever those two are.
        if (activity.commentInput != null && activity.commentList != null) {
            for (View view : new View[]{activity.commentInput, activity.sendButton, activity.commentList, activity.bottomBar}) {
                ViewCompat.setWindowInsetsAnimationCallback(view, null);
            }
        }
        activity.videoPlayer.gotoFullscreen();
    }
}
