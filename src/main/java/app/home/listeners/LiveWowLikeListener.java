/*
 * Like button on the live page. It plays the like animation when likeView exists, then vibrates
 * for 50 ms if the device has a vibrator. Finally it enqueues a request for the wow path, which
 * LiveWowCallback handles.
 */
package app.home.listeners;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;
import com.miterix.PhoenixHealth.bean.LiveWowObject;

public final class LiveWowLikeListener implements View.OnClickListener {
    public final LiveDetailActivity activity;

    public LiveWowLikeListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.likeView != null) {
            activity.likeView.startLikeAnimation();
        }

        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(50);
        }

        // For example, liveId 9 gives "/live/wow/9".
        String path = "/live/wow/" + activity.liveId;
        activity.getPresenter().request(path, false, null, LiveWowObject.class).enqueue(new LiveWowCallback(activity));
    }
}
