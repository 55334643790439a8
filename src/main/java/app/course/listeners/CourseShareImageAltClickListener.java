/*
 * Shares the course as a web page to a chat session. The share image URL gets a w_400 resize
 * suffix, and Glide loads it as a bitmap. When the bitmap is ready, shareWebpageToSession receives
 * the share URL, the course title, the description and the bitmap, and the loading view is hidden.
 * At the same time, a request to the course's /plus/course/ path is enqueued with
 * BaseBeanCallback1.
 */
package app.course.listeners;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.BaseBeanCallback1;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;
import network.ApiRequest;
import image.BitmapCallback;

public final class CourseShareImageAltClickListener implements View.OnClickListener {

    public final CourseFileActivity activity;
    /**
     * The share URL and description are fixed at construction, so every click shares the same link
     * text.
     */
    public final String shareUrl;
    public final String shareDesc;

    public CourseShareImageAltClickListener(CourseFileActivity activity, String shareUrl, String shareDesc) {
        this.activity = activity;
        this.shareUrl = shareUrl;
        this.shareDesc = shareDesc;
    }

    @Override
    public void onClick(View v) {
        StringBuilder sb = new StringBuilder();
        // 分享图片
        String resultShareImagePath = androidx.camera.core.StringJoins.append(sb, activity.courseFile.shareImagePath, "?x-oss-process=image/resize,w_400");
        final CourseFileActivity target = activity;
        RequestBuilder<Bitmap> requestBuilder = Glide.with(activity)
                .asBitmap()
                .load(resultShareImagePath);
        // Sharing happens only in onResourceReady, so nothing is shared until the bitmap has
        // loaded.
        requestBuilder.into(new BitmapCallback<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Object loaded) { Bitmap resource = (Bitmap) loaded;
                        // The course title is read when the image is ready, not at click time.
                        WxShareUtils.shareWebpageToSession(activity, shareUrl, activity.courseFile.courseTitle, shareDesc, resource);
                        CourseFileActivity.hideLoadingView(activity);
                    }
                });
        new UserPrefs();
        ApiRequest apiRequest = new ApiRequest<>();
        apiRequest.context = activity;
        // The request is enqueued at click time and does not depend on the image load.
        apiRequest.request(androidx.camera.core.StringJoins.join("/plus/course/", activity.courseId), false, null, BaseBean.class).enqueue(new BaseBeanCallback1());
    }
}
