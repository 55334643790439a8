/*
 * On click, shares the column to the WeChat timeline and reports the share to the server. The
 * cover URL gets an image resize suffix, Glide decodes it as a bitmap, and only once that bitmap
 * arrives does the share run, with this.title, the column name and a fixed Chinese invitation
 * message. The report request to /plus/column_share/ plus the columnId is sent right after the
 * image load is started, so it neither waits for nor depends on the image.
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

import com.miterix.PhoenixHealth.activity.home.ColumnDetailActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.BaseBeanCallback3;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

import network.ApiRequest;

public final class ColumnShareClickListener2 implements View.OnClickListener {
    public final ColumnDetailActivity activity;
    public final String title;

    public ColumnShareClickListener2(ColumnDetailActivity activity, String str) {
        this.activity = activity;
        this.title = str;
    }

    @Override
    public void onClick(View v) {

        // The cover is fetched through the OSS processing suffix, which asks for the image resized
        // to a width of 400 pixels, so the shared thumbnail stays small.
        final String bigImage = androidx.camera.core.StringJoins.append(new StringBuilder(), this.activity.columnObject.imageUrl, "?x-oss-process=image/resize,w_400");

        // Load the cover as a bitmap, then share it
        RequestBuilder<Bitmap> request = Glide.with(activity).asBitmap();
        RequestBuilder<Bitmap> bitmapRequest = request.load(bigImage);
        bitmapRequest.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                String columnName = ColumnShareClickListener2.this.activity.columnObject.columnName;
                String text = "我在青禾应用发现了一篇不错的内容，赶快来看看吧。";
                WxShareUtils.shareWebpageToTimeline(ColumnShareClickListener2.this.activity, ColumnShareClickListener2.this.title, columnName, text, resource);
                // After sharing, this runs the same hideEmptyView call that
                // ColumnDetailClickListener2 makes.
                ColumnDetailActivity.hideEmptyView(ColumnShareClickListener2.this.activity);
            }
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });

        new UserPrefs();
        String url2 = androidx.camera.core.StringJoins.join("/plus/column_share/", this.activity.columnId);
        ApiRequest request2 = new ApiRequest<>();
        request2.context = this.activity;
        // The report uses the activity as context and BaseBean as the response type, with the
        // reply handled by BaseBeanCallback3.
        request2.request(url2,false,null,BaseBean.class).execute(new BaseBeanCallback3());
    }
}
