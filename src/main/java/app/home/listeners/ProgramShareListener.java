/*
 * Shares a program as a mini program card to the chat session. The card path is the prefix
 * followed by the content id. It loads the program image at 400 pixels wide through Glide. When
 * the bitmap is ready, it shares the bitmap with the title, fixed description and path, then hides
 * the share mask. It also sends a request to the program's "/plus/info/.../VIDEO" path with no
 * response handler.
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
import androidx.camera.core.StringJoins;

import com.miterix.PhoenixHealth.activity.home.ProgramDetailActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

import network.ApiRequest;

public final class ProgramShareListener implements View.OnClickListener {
    public final ProgramDetailActivity activity;
    public final String prefix;
    public final String shareTarget;

    public ProgramShareListener(
            ProgramDetailActivity activity,
            String prefix,
            String shareTarget
    ) {
        this.activity = activity;
        this.prefix = prefix;
        this.shareTarget = shareTarget;
    }

    @Override
    public final void onClick(View v) {
        // The path is built once, at click time, and captured by the target below. For example, a
        // prefix ending in "id=" with contentId 7 gives a path ending in "id=7".
        String path = prefix + activity.contentId;
        String imageUrl = StringJoins.append(new StringBuilder(), activity.detail.imgUrl, "?x-oss-process=image/resize,w_400");
        RequestBuilder<Bitmap> requestBuilder = Glide.with(activity).asBitmap().load(imageUrl);
        requestBuilder.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Unlike the webpage shares, here the bitmap comes before the title and the
                // description, and the last argument is the card path rather than a link.
                WxShareUtils.shareMiniProgramToSession(
                        activity,
                        shareTarget,
                        resource,
                        activity.detail.title,
                        "我在乐活家园发现了一篇不错的内容，赶快来看看吧。",
                        path
                );
                // The mask is hidden only after the share call, so it stays visible while the
                // image is still loading.
                ProgramDetailActivity.hideShareMask(activity);
            }
            // The bitmap is used only inside onResourceReady and is not kept, so there is nothing
            // to release when the load is cleared.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        UserPrefs userPrefs = new UserPrefs();
        // With contentId 7 this gives "/plus/info/7/VIDEO". The request is sent at once and is not
        // tied to the image load.
        String _sharePath = StringJoins.join(
                "/plus/info/",
                activity.contentId,
                "/",
                "VIDEO"
        );
        ApiRequest apiRequest = new ApiRequest<>();
        apiRequest.context = activity;
        apiRequest.request(_sharePath, false, null, BaseBean.class).subscribe(null);
    }
}
