/*
 * Click handler that shares a short video's image into a chat session. The image at imageUrl is
 * loaded as a Glide bitmap and shared through WxShareUtils.shareImageToSession, and the activity's
 * empty view is then hidden. It also sends a GET to /plus/info/{id}/VLOG for the video the
 * listener was built with.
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

public final class ShortVideoShareListener3 implements View.OnClickListener {
    public final ShortVideoActivity activity;
    public final String imageUrl;
    /**
     * The video is captured at construction, so the info request uses this video's id rather than
     * any activity field.
     */
    public final ShortVideoObject.ShortVideo video;

    public ShortVideoShareListener3(ShortVideoActivity activity, String imageUrl,
                                    ShortVideoObject.ShortVideo video) {
        this.activity = activity;
        this.imageUrl = imageUrl;
        this.video = video;
    }

    @Override
    public void onClick(View view) {
        RequestBuilder<Bitmap> requestBuilder = Glide.with(activity).asBitmap().load(imageUrl);
        requestBuilder.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                WxShareUtils.shareImageToSession(activity,bitmap);
                ShortVideoActivity.hideEmptyView(activity);
            }
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });

        UserPrefs preferences = new UserPrefs();
        // For a video with id 15 the path is "/plus/info/15/VLOG"; the type segment differs from
        // the COMIC and VIDEO used by the other listeners.
        String url = "/plus/info/" + video.id + "/" + "VLOG";
        ApiRequest apiRequest = new ApiRequest<>();
        apiRequest.context = activity;
        apiRequest.getRequest(url, false, null, BaseBean.class).subscribe(null);
    }
}
