/*
 * On click, loads the image at imageUrl as a bitmap with Glide, shares it to the timeline through
 * WxShareUtils.shareImageToTimeline and then calls ComicDetailActivity.hideEmptyView. In the same
 * click, without waiting for the image, it sends a request on the comic's /plus/info path.
 */
package app.home.listeners;

import androidx.annotation.Nullable;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.CustomTarget;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.miterix.PhoenixHealth.activity.home.ComicDetailActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

import network.ApiRequest;

/**
 * @desc 漫画详情 图片点击事件
 */
public final class ComicCoverSaveClickListener implements View.OnClickListener {
    public final ComicDetailActivity activity;
    public final String imageUrl;
    public ComicCoverSaveClickListener(ComicDetailActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View view) {

        // Glide loads asynchronously, so the share runs later in the callback while the request
        // below goes out at once; if loading fails, onResourceReady never runs and nothing is
        // shared.
        Glide.with(activity)
                .asBitmap()
                .load(imageUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        WxShareUtils.shareImageToTimeline(activity, bitmap);
                        ComicDetailActivity.hideEmptyView(activity);
                    }
                    // Required by CustomTarget; the listener keeps no reference to the bitmap, so
                    // there is nothing to release here.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
        new UserPrefs();
        // For comic id 42 the path becomes /plus/info/42/COMIC.
        String path = androidx.camera.core.StringJoins.join("/plus/info/", activity.comicId, "/", "COMIC");
        ApiRequest apiRequest = new ApiRequest<>();
        apiRequest.context = activity;
        apiRequest.request(path, false, null, BaseBean.class).subscribe(null);
    }
};
