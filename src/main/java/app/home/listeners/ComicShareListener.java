/*
 * Click handler that shares the comic as a webpage to the timeline rather than into a chat
 * session. Its other steps match the poster share: load the cover bitmap at width 400, share it
 * with the title and fixed description once loaded, hide the empty view, and send the
 * /plus/info/{comicId}/COMIC GET.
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

import com.miterix.PhoenixHealth.activity.home.ComicDetailActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

import network.ApiRequest;

public final class ComicShareListener implements View.OnClickListener {
    public final ComicDetailActivity activity;
    public final String shareUrl;

    public ComicShareListener(ComicDetailActivity activity, String shareUrl) {
        this.activity = activity;
        this.shareUrl = shareUrl;
    }

    @Override
    public void onClick(View view) {
        String poster = new StringBuilder().append(activity.detail.imgUrl).append("?x-oss-process=image/resize,w_400").toString();
        RequestBuilder<Bitmap> requestBuilder = Glide.with(activity).asBitmap().load(poster);
        // The share call sits in onResourceReady, so if the cover fails to load nothing is shared
        // and the empty view stays as it was.
        requestBuilder.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                WxShareUtils.shareWebpageToTimeline(activity, shareUrl,
                        activity.detail.title, "我在青禾优选发现了一篇不错的内容，赶快来看看吧。", bitmap);
                ComicDetailActivity.hideEmptyView(activity);
            }
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });

        UserPrefs preferences = new UserPrefs();
        // For comicId 42 the path is "/plus/info/42/COMIC".
        String url = "/plus/info/" + activity.comicId + "/" + "COMIC";
        ApiRequest apiRequest = new ApiRequest<>();
        apiRequest.context = activity;
        // The request goes out on every click, before the share has finished.
        apiRequest.getRequest(url, false, null, BaseBean.class).subscribe(null);
    }
}
