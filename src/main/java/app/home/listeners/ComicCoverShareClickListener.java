/*
 * Shares a comic cover image to a WeChat chat when tapped. Glide decodes the image at url into a
 * Bitmap asynchronously; once it is ready, the bitmap goes to WxShareUtils.shareImageToSession and
 * the activity's empty/share view is hidden. In the same click, without waiting for the image, a
 * request is built for "/plus/info/{comicId}/COMIC" and subscribed.
 */
package app.home.listeners;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.miterix.PhoenixHealth.activity.home.ComicDetailActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

import network.ApiRequest;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;

public final class ComicCoverShareClickListener implements View.OnClickListener {
    public final ComicDetailActivity activity;
    public final String url;

    public ComicCoverShareClickListener(ComicDetailActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        RequestBuilder<Bitmap> cover = Glide.with(activity)
                .asBitmap()
                .load(url);
        // Only onResourceReady acts; a load that never delivers a bitmap shares nothing and leaves
        // the view shown.
        CustomTarget<Bitmap> callback = new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap o, @Nullable Transition<? super Bitmap> transition) {
                Bitmap bitmap = (Bitmap) o;
                WxShareUtils.shareImageToSession(activity, bitmap);
                ComicDetailActivity.hideEmptyView(activity);
            }
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        };
        cover.into(callback);

        UserPrefs prefs = new UserPrefs();
        String comicId = activity.comicId;
        // For comicId "42" the path is "/plus/info/42/COMIC".
        String path = "/plus/info/" + comicId + "/" + "COMIC";
        ApiRequest<BaseBean> request = new ApiRequest<>();
        request.context = activity;
        request.build(path, false, null, BaseBean.class).subscribe(null);
    }
}
