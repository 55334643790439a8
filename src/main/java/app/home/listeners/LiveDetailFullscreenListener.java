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
        LiveDetailActivity a = activity;
        if (a.commentInput != null && a.commentList != null) {
            for (View view : new View[]{a.commentInput, a.sendButton, a.commentList, a.bottomBar}) {
                ViewCompat.setWindowInsetsAnimationCallback(view, null);
            }
        }
        a.videoPlayer.gotoFullscreen();
    }
}
