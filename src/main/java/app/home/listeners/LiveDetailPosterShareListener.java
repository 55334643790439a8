package app.home.listeners;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.LiveShareCallback;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

import image.BitmapCallback;
import network.ApiRequest;

public final class LiveDetailPosterShareListener implements View.OnClickListener {
    public final LiveDetailActivity activity;
    public final String imageUrl;

    @Override
    public final void onClick(View view) {
        LiveDetailActivity activity = this.activity;
        final com.bumptech.glide.k_2<Bitmap> request = com.bumptech.glide.b_2.g(activity).h().d0(this.imageUrl);
        request.c0(new BitmapCallback<Bitmap>() { // from class: app.home.listeners.LiveDetailPosterShareListener.1
            @Override
            public final void onResourceReady(@NonNull Object obj) {
                LiveDetailPosterShareListener listener = LiveDetailPosterShareListener.this;
                WxShareUtils.shareImageToTimeline(listener.activity, (Bitmap) obj);
                LiveDetailActivity.onShareFinished(listener.activity);
            }
        }, request);
        new UserPrefs();
        String url = androidx.camera.core.v_2.e("/live/share/", activity.liveId);
        ApiRequest request2 = new ApiRequest();
        request2.activity = activity;
        request2.send(url, false, null, BaseBean.class).enqueue(new LiveShareCallback());
    }

    public LiveDetailPosterShareListener(LiveDetailActivity liveDetailActivity, String str) {
        this.activity = liveDetailActivity;
        this.imageUrl = str;
    }
}
