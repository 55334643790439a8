/*
 * Shares a short video through WxShareUtils.shareMiniProgramToTimeline on click. It builds a
 * 400-wide thumbnail URL from video.imgUrl and loads it as a Bitmap through Glide. Once ready, it
 * passes the bitmap with video.title, a fixed description and urlPrefix plus video.id, then hides
 * the empty view. At click time it also sends a request to /plus/info/{video.id}/VLOG without
 * waiting for the image.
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

public final class ShortVideoShareAltListener implements View.OnClickListener {
    public final ShortVideoActivity activity;
    public final String shareType;
    public final ShortVideoObject.ShortVideo video;
    public final String urlPrefix;

    @Override
    public final void onClick(View view) {
        String imgUrl = video.imgUrl;
        // The suffix starts with '?', so imgUrl must carry no query of its own.
        String appendTo = androidx.camera.core.StringJoins.append(new StringBuilder(), imgUrl, "?x-oss-process=image/resize,w_400");
        RequestBuilder<Bitmap> request = Glide.with(activity).asBitmap().load(appendTo);
        request.into(new CustomTarget<Bitmap>() { // from class: app.home.listeners.ShortVideoShareAltListener.1
            @Override
            public void onResourceReady(@NonNull Bitmap obj, @Nullable Transition<? super Bitmap> transition) {
                // The flow matches ShortVideoSessionShareListener except that this one calls the
                // timeline method; the share URL is concatenated inline when the bitmap arrives,
                // for example P plus 9 gives P9.
                WxShareUtils.shareMiniProgramToTimeline(activity, shareType, obj, video.title, "我在青禾生活发现了一篇不错的内容，赶快来看看吧。", urlPrefix + video.id);
                ShortVideoActivity.hideEmptyView(activity);
            }
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        new UserPrefs();
        final String videoId = video.id;
        String url = androidx.camera.core.StringJoins.join("/plus/info/", videoId, "/", "VLOG");
        ApiRequest request2 = new ApiRequest();
        request2.context = activity;
        // The response is not read here.
        request2.send(url, false, null, BaseBean.class).subscribe(null);
    }

    /**
     * The string parameters come after the video: str is urlPrefix and str2 is shareType, the
     * reverse of the field order.
     */
    public ShortVideoShareAltListener(ShortVideoActivity shortVideoActivity, ShortVideoObject.ShortVideo shortVideo, String str, String str2) {
        this.activity = shortVideoActivity;
        this.video = shortVideo;
        this.urlPrefix = str;
        this.shareType = str2;
    }
}
