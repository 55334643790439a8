/*
 * Loads the image at the given URL as a bitmap through Glide and, once it is ready, shares it with
 * WxShareUtils.shareImageToTimeline and then hides the file page's loading view. The same click
 * also queues a request to the course's /plus/course/ address, so that request goes out whether or
 * not the image ever arrives.
 */
package app.course.listeners;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.camera.core.StringJoins;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.BaseBeanCallback1;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

import image.BitmapCallback;
import network.ApiRequest;

/**
 * 下载图片后进行分享
 */
public final class CourseFileCoverShareListener implements View.OnClickListener {
    public final CourseFileActivity activity;
    public final String imageUrl;

    public CourseFileCoverShareListener(CourseFileActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View view) {
        RequestBuilder<Bitmap> requestBuilder = Glide.with(this.activity).asBitmap().load(this.imageUrl);
        requestBuilder.into(new BitmapCallback<Bitmap>() {
            @Override
            public final void onResourceReady(@NonNull Object object) {
                Bitmap shareImage = (Bitmap) object;
                // Timeline share; CourseFileCoverSaveListener runs the same image flow with the
                // session share.
                WxShareUtils.shareImageToTimeline(activity, shareImage);

                // The loading view is hidden only after the share call, not by the click itself.
                CourseFileActivity.hideLoadingView(activity);
            }
        });

        new UserPrefs();
        String addr = StringJoins.join("/plus/course/", this.activity.courseId);
        ApiRequest<BaseBean> request = new ApiRequest<>();
        request.context = this.activity;
        request.request(addr, false, null, BaseBean.class).enqueue(new BaseBeanCallback1());
    }
}
