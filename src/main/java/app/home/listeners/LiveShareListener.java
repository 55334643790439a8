/*
 * Shares a live session as a webpage to the chat session. On click, it loads the cover image at
 * 400 pixels wide as a bitmap through Glide. When the bitmap is ready, it shares shareTarget as
 * the link, with the live title, the fixed description and the bitmap as thumbnail, then hides the
 * loading view. In parallel it sends a request to the live share path for this live id.
 */
package app.home.listeners;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.BaseBeanCallback6;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

import image.BitmapCallback;
import network.ApiRequest;

public final class LiveShareListener implements View.OnClickListener {
    public final LiveDetailActivity activity;
    public final String shareTarget;

    public LiveShareListener(LiveDetailActivity activity, String shareTarget) {
        this.activity = activity;
        this.shareTarget = shareTarget;
    }

    @Override
    public final void onClick(View v) {
        // The cover requests width 400, not the 1080 used by the poster share, because the bitmap
        // here is only the link's thumbnail.
        String imageUrl = activity.detail.coverImageUrl + "?x-oss-process=image/resize,w_400";
        RequestBuilder<Bitmap> requestBuilder = Glide.with(activity).asBitmap().load(imageUrl);
        requestBuilder.into(new BitmapCallback<Bitmap>() {
            @Override
            public final void onResourceReady(@NonNull Object resource) {
                WxShareUtils.shareWebpageToSession(
                        activity,
                        shareTarget,
                        activity.detail.liveTitle,
                        "我在乐活家园发现了一篇不错的内容，赶快来看看吧。",
                        (Bitmap) resource
                );
                // Hiding happens inside the callback, so the loading view stays up until the
                // bitmap has arrived and the share call has run.
                LiveDetailActivity.hideLoading(activity);
            }
        });
        UserPrefs userPrefs = new UserPrefs();
        String _sharePath = "/live/share/" + activity.liveId;
        ApiRequest apiRequest = new ApiRequest<>();
        apiRequest.context = activity;
        // For liveId 42 the request path is "/live/share/42". It is sent immediately, before the
        // image load finishes.
        apiRequest.request(_sharePath, false, null, BaseBean.class)
                  .subscribe(new BaseBeanCallback6());
    }
}
