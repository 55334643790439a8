/*
 * Shares the course poster to the timeline. The poster URL gets a w_1080 resize suffix, and Glide
 * loads it as a bitmap. When the bitmap is ready, it goes to WxShareUtils.shareImageToTimeline and
 * the loading view is hidden. At the same time, a request to the course's /plus/course/ path is
 * enqueued with BaseBeanCallback1. That request does not wait for the image.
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

public final class CoursePosterShareClickListener implements View.OnClickListener {

    public final CourseFileActivity activity;

    public CoursePosterShareClickListener(CourseFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StringBuilder sb = new StringBuilder();
        // The suffix is appended to posterUrl as it stands. For example, p.jpg becomes
        // p.jpg?x-oss-process=image/resize,w_1080.
        String result = androidx.camera.core.StringJoins.append(sb, activity.courseFile.posterUrl, "?x-oss-process=image/resize,w_1080");
        final CourseFileActivity target = activity;
        RequestBuilder<Bitmap> requestBuilder = Glide.with(target)
                .asBitmap()
                .load(result);
        // Sharing and hiding the loading view both happen only in onResourceReady, after the
        // bitmap has loaded.
        requestBuilder.into(new BitmapCallback<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Object loaded) { Bitmap resource = (Bitmap) loaded;
                        WxShareUtils.shareImageToTimeline(activity, resource);
                        CourseFileActivity.hideLoadingView(activity);
                    }
                });
        new UserPrefs();
        ApiRequest apiRequest = new ApiRequest<>();
        apiRequest.context = target;
        // The request is enqueued at click time, so it runs even if the image load never
        // completes.
        apiRequest.request(androidx.camera.core.StringJoins.join("/plus/course/", activity.courseId), false, null, BaseBean.class).enqueue(new BaseBeanCallback1());
    }
}
