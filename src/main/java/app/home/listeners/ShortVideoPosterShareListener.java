/*
 * On click, imageUrl is loaded as a Bitmap through Glide into a CustomTarget. Once it arrives, the
 * bitmap goes to WxShareUtils.shareImageToTimeline and the activity's empty view is hidden through
 * ShortVideoActivity.hideEmptyView. At click time, a request to /plus/info/{video.id}/VLOG is also
 * sent without waiting for the image.
 */
package app.home.listeners;

import androidx.annotation.Nullable;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.miterix.PhoenixHealth.activity.home.ShortVideoActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.bean.ShortVideoObject;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

import network.ApiRequest;

public final class ShortVideoPosterShareListener implements View.OnClickListener {
    public final ShortVideoActivity activity;
    public final String imageUrl;
    /**
     * Supplies only the id for the /plus/info request; the image comes from imageUrl, not from
     * video.imgUrl.
     */
    public final ShortVideoObject.ShortVideo video;

    @Override
    public final void onClick(View view) {
        final RequestBuilder<Bitmap> request = Glide.with(activity).asBitmap().load(this.imageUrl);
        request.into(new CustomTarget<Bitmap>() { // from class: app.home.listeners.ShortVideoPosterShareListener.1
            @Override
            public void onResourceReady(@NonNull Bitmap obj, @Nullable Transition<? super Bitmap> transition) {
                WxShareUtils.shareImageToTimeline(activity, obj);
                ShortVideoActivity.hideEmptyView(activity);
            }
            // Nothing to release, because the bitmap is shown in no view.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        new UserPrefs();
        final String videoId = this.video.id;
        String url = androidx.camera.core.StringJoins.join("/plus/info/", videoId, "/", "VLOG");
        ApiRequest request2 = new ApiRequest();
        request2.context = activity;
        // Sent whether or not the image load succeeds, and its response is not read here.
        request2.send(url, false, null, BaseBean.class).subscribe(null);
    }

    /**
     * The parameter order matches the field roles: the activity, then the image URL, then the
     * video.
     */
    public ShortVideoPosterShareListener(ShortVideoActivity shortVideoActivity, String str, ShortVideoObject.ShortVideo shortVideo) {
        this.activity = shortVideoActivity;
        this.imageUrl = str;
        this.video = shortVideo;
    }
}
