/*
 * Shares a program through WxShareUtils.shareMiniProgramToTimeline on click. The share URL is
 * urlPrefix plus the activity's contentId. The thumbnail is detail.imgUrl with a 400-wide resize
 * query, loaded as a Bitmap through Glide. Once ready, it is passed with detail.title and a fixed
 * description, and the share mask is hidden. A request to /plus/info/{contentId}/VIDEO is also
 * sent at click time.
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

import com.miterix.PhoenixHealth.activity.home.ProgramDetailActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

import network.ApiRequest;

public final class ProgramDetailShareListener implements View.OnClickListener {
    public final ProgramDetailActivity activity;
    public final String shareType;
    public final String urlPrefix;

    @Override
    public final void onClick(View view) {
        String id = activity.contentId;
        // Computed at click time and captured as final, so the callback uses the id from the
        // moment of the click even if contentId changes before the image arrives. For example,
        // prefix P and id 7 give P7.
        final String shareUrl = urlPrefix + id;
        String imgUrl = activity.detail.imgUrl;
        // The suffix begins with '?', so imgUrl must carry no query string of its own.
        String resizedImgUrl = androidx.camera.core.StringJoins.append(new StringBuilder(), imgUrl, "?x-oss-process=image/resize,w_400");
        RequestBuilder<Bitmap> request = Glide.with(activity).asBitmap().load(resizedImgUrl);
        request.into(new CustomTarget<Bitmap>() { // from class: app.home.listeners.ProgramDetailShareListener.1
            @Override
            public void onResourceReady(@NonNull Bitmap obj, @Nullable Transition<? super Bitmap> transition) {
                String contentId = activity.contentId;
                // activity.detail.title is read when the bitmap arrives, not at click time.
                WxShareUtils.shareMiniProgramToTimeline(activity, shareType, obj, activity.detail.title, "我在青禾生活发现了一篇不错的内容，赶快来看看吧。", shareUrl);
                ProgramDetailActivity.hideShareMask(activity);
            }
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        new UserPrefs();
        final String contentId = activity.contentId;
        String url = androidx.camera.core.StringJoins.join("/plus/info/", contentId, "/", "VIDEO");
        ApiRequest request2 = new ApiRequest();
        request2.context = activity;
        request2.send(url, false, null, BaseBean.class).subscribe(null);
    }

    /**
     * The parameter order differs from the field order: str becomes urlPrefix and str2 becomes
     * shareType.
     */
    public ProgramDetailShareListener(ProgramDetailActivity programDetailActivity, String str, String str2) {
        this.activity = programDetailActivity;
        this.urlPrefix = str;
        this.shareType = str2;
    }
}
