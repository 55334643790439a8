package app.home.listeners;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;

import callbacks.CallbackHolder;

public final class LiveDetailFullscreenListener implements View.OnClickListener {
    public final LiveDetailActivity activity;

    public LiveDetailFullscreenListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CallbackHolder.INSTANCE.setCallback(null);
        LiveDetailActivity a = activity;
        if (a.commentInput != null && a.messageList != null) {
            for (View view : new View[]{a.commentInput, a.inputLayout, a.messageList, a.bottomLayout}) {
                ViewCompat.setWindowInsetsAnimationCallback(view, null);
            }
        }
        a.videoPlayer.gotoFullscreen();
    }
}
