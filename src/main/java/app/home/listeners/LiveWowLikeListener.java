package app.home.listeners;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;
import com.miterix.PhoenixHealth.bean.LiveWowObject;
import com.miterix.PhoenixHealth.utils.likeView.KsgLikeView;

public final class LiveWowLikeListener implements View.OnClickListener {
    public final LiveDetailActivity activity;

    public LiveWowLikeListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LiveDetailActivity a = activity;
        KsgLikeView view = a.likeView;
        if (view != null) {
            view.startLikeAnimation();
        }

        Vibrator vibrator = (Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(50);
        }

        String path = "/live/wow/" + a.liveId;
        a.getPresenter().request(path, false, null, LiveWowObject.class).enqueue(new LiveWowCallback(a));
    }
}
