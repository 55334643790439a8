/*
 * Shares the open article to a chat session and logs the share with the server. A click loads the
 * article's cover image as a bitmap. When the bitmap arrives, the title, a fixed description and
 * the bitmap go to the share helper, and the loading state is hidden. The same click also sends a
 * separate request that records the share for this content id.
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

public final class ArticleShareClickListener implements View.OnClickListener {
  public final ArticleDetailActivity activity;
  
  public final String platform;
  
  @Override
  public final void onClick(View paramView) {
    StringBuilder builder = new StringBuilder();
    // The OSS resize query asks the image host for a copy 400 pixels wide, not the full-size
    // image.
    builder.append(activity.contentDetail.imgUrl);
    builder.append("?x-oss-process=image/resize,w_400");
    String str = builder.toString();
    RequestBuilder<Bitmap> imageRequest = Glide.with(activity).asBitmap().load(str);
    // The share happens in this target's callback, not in onClick, because the bitmap is only
    // available once Glide delivers it.
    imageRequest.into(new CustomTarget<Bitmap>() {
        @Override
        public void onResourceReady(@NonNull Bitmap param1Object, @Nullable Transition<? super Bitmap> transition) {
          String title = activity.contentDetail.title;
          // The description is a fixed Chinese sentence; only the title comes from the loaded
          // content detail.
          WxShareUtils.shareWebpageToSession(activity, platform, title, "我在青禾生活发现了一篇不错的内容，赶快来看看吧。", param1Object);
          // Loading is hidden only here, after a successful image load.
          ArticleDetailActivity.hideLoading(activity);
        }
          // Nothing is held in this target, so there is nothing to release when Glide clears it.
          @Override
          public void onLoadCleared(@Nullable Drawable placeholder) {
          }
      });
    new UserPrefs();
    // For infoId "123" the path is "/plus/info/123/ARTICLE".
    String path = "/plus/info/" + activity.infoId + "/" + "ARTICLE";
    ApiRequest apiRequest = new ApiRequest<>();
    apiRequest.context = activity;
    apiRequest.send(path, false, null, BaseBean.class).subscribe(null);
  }
  
  public ArticleShareClickListener(ArticleDetailActivity articleDetailActivity, String paramString) {
    this.activity = articleDetailActivity;
    this.platform = paramString;
  }
}
