/*
 * Shares an article as a mini-program card to a chat session when clicked. Glide loads the article
 * image as a bitmap. Only when that bitmap arrives does the listener build the page URL, call the
 * share utility and hide the activity's loading view. Right after starting the image load, it also
 * sends a GET to the article's info path and subscribes with no result handler.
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

public final class ArticleSessionShareListener implements View.OnClickListener
{
    /**
     * Read when the click happens, not at construction. Its contentDetail, infoId and loadingView
     * must be set by then.
     */
    public final ArticleDetailActivity activity;
    /**
     * URL prefix that infoId is appended to when the share link is built.
     */
    public final String baseUrl;
    /**
     * Passed unchanged as the channel argument of shareMiniProgramToSession.
     */
    public final String shareChannel;

    @Override
    public final void onClick(View view)
    {
        StringBuilder builder = new StringBuilder();
        // The thumbnail URL is contentDetail.imgUrl followed by the resize query string (w_400).
        String imageUrl = androidx.camera.core.StringJoins.append(builder, activity.contentDetail.imgUrl, "?x-oss-process=image/resize,w_400");
        // The load is asynchronous, so the rest of onClick, including the info request, runs
        // before the share happens.
        final RequestBuilder<Bitmap> requestBuilder = Glide.with(activity).asBitmap().load(imageUrl);
        requestBuilder.into(new CustomTarget<Bitmap>()
        {
            @Override
            public void onResourceReady(@NonNull Bitmap o, @Nullable Transition<? super Bitmap> transition)
            {
                // infoId is appended with no separator, so baseUrl must already end with whatever
                // the target expects. For example, baseUrl "p?id=" and infoId 42 give "p?id=42".
                String url = baseUrl + activity.infoId;
                WxShareUtils.shareMiniProgramToSession(activity, shareChannel, o, activity.contentDetail.title, "我在晴空医苑发现了一篇不错的内容，赶快来看看吧。", url);
                // This only runs after a successful load. No failure callback is overridden, so
                // nothing in this class hides the loading view when the image cannot be loaded.
                activity.loadingView.setVisibility(View.GONE);
            }
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        new UserPrefs();
        // The pieces are joined in the order /plus/info/, infoId, /, ARTICLE.
        String infoPath = androidx.camera.core.StringJoins.join("/plus/info/", activity.infoId, "/", "ARTICLE");
        ApiRequest request = new ApiRequest<>();
        request.context = activity;
        request.get(infoPath, false, null, BaseBean.class).subscribe(null);
    }

    /**
     * Keeps the activity, the URL prefix and the channel value for use at click time.
     */
    public ArticleSessionShareListener(ArticleDetailActivity activity, String baseUrl, String shareChannel)
    {
        this.activity = activity;
        this.baseUrl = baseUrl;
        this.shareChannel = shareChannel;
    }
}
