/*
 * Handles a share tap on an article. It loads the article image as a bitmap with Glide. When the
 * bitmap arrives, it shares the page URL with the article title, a fixed description and that
 * bitmap through WxShareUtils, then hides the loading view. Right after queuing the image load,
 * and without waiting for it, it also sends an ApiRequest to a path built from the activity's
 * infoId and the ARTICLE type.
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

import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

import network.ApiRequest;

public final class ArticleShareListener implements View.OnClickListener {
    public final ArticleDetailActivity activity;
    public final String url;

    public ArticleShareListener(ArticleDetailActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        StringBuilder builder = new StringBuilder();
        // Adds an image-processing query so Glide fetches a version resized to width 400; for
        // example, imgUrl "a.jpg" becomes "a.jpg?x-oss-process=image/resize,w_400".
        String imgUrl = androidx.camera.core.StringJoins.append(builder, activity.contentDetail.imgUrl, "?x-oss-process=image/resize,w_400");
        RequestBuilder<Bitmap> req = Glide.with(activity).asBitmap().load(imgUrl);
        req.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap obj, @Nullable Transition<? super Bitmap> transition) {
                String title = activity.contentDetail.title;
                String desc = "我在青禾医声发现了一篇不错的内容，赶快来看看吧。";
                // Sharing happens only inside onResourceReady, so if the bitmap never loads,
                // nothing is shared and hideLoading is not called from here.
                WxShareUtils.shareWebpageToTimeline(activity, url, title, desc, obj);
                ArticleDetailActivity.hideLoading(activity);
            }
            // The bitmap is used only inside onResourceReady and is not kept, so there is nothing
            // to release when Glide clears the target.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });

        new UserPrefs();
        String path = androidx.camera.core.StringJoins.join("/plus/info/", activity.infoId, "/", "ARTICLE");
        ApiRequest request = new ApiRequest<>();
        request.context = activity;
        request.request(path, false, null, BaseBean.class).subscribe(null);
    }
}
