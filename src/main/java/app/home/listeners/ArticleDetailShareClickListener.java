/*
 * Downloads the image at url as a Bitmap with Glide on click. Once it is ready, the image is
 * posted via WxShareUtils.shareImageToTimeline and the activity's loading indicator is hidden.
 * Without waiting for the image, it also fires an ApiRequest for the article path derived from
 * activity.infoId. The two steps do not depend on each other, so the request goes out even when
 * the download fails.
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
import com.bumptech.glide.RequestBuilder;
import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

import network.ApiRequest;

public final class ArticleDetailShareClickListener implements View.OnClickListener {

    public final ArticleDetailActivity activity;
    public final String url;

    public ArticleDetailShareClickListener(ArticleDetailActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        RequestBuilder<Bitmap> builder = Glide.with(activity).asBitmap().load(url);
        // The target runs on the main thread once Glide has decoded the bitmap. A load failure
        // never reaches hideLoading, so the loading view stays up in that case.
        builder.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap result, @Nullable Transition<? super Bitmap> transition) {
                Bitmap resource = (Bitmap) result;
                WxShareUtils.shareImageToTimeline(activity, resource);
                ArticleDetailActivity.hideLoading(activity);
            }
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        new UserPrefs();
        // The path is assembled from /plus/info/, the activity's infoId, / and ARTICLE, which are
        // read at click time.
        String path = androidx.camera.core.StringJoins.join("/plus/info/", activity.infoId, "/", "ARTICLE");
        ApiRequest apiRequest = new ApiRequest<>();
        apiRequest.context = activity;
        apiRequest.request(path, false, null, BaseBean.class).subscribe(null);
    }

}
