/*
 * Shares the course file as a mini program card through WxShareUtils. A click loads the file's
 * share image through Glide, then builds the page path from urlPrefix plus the course id. It
 * passes that path with the title, course title, description and bitmap, and then hides the
 * loading view. The click also requests the course info address under /plus/info/ with the type
 * Course.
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
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

import image.BitmapCallback;
import network.ApiRequest;

/**
 * 响应分享的点击，下载分享图后拉起分享
 */
public final class CourseShareListener implements View.OnClickListener {
    public final CourseFileActivity activity;
    public final String urlPrefix, shareTitle, shareDesc;

    public CourseShareListener(CourseFileActivity activity, String urlPrefix, String shareTitle, String shareDesc) {
        this.activity = activity;
        this.urlPrefix = urlPrefix;
        this.shareTitle = shareTitle;
        this.shareDesc = shareDesc;
    }

    @Override
    public void onClick(View v) {
        // A resize parameter with width 800 is appended to shareImagePath.
        final String imageUrl = StringJoins.append(new StringBuilder(), this.activity.courseFile.shareImagePath, "?x-oss-process=image/resize,w_800");

        RequestBuilder<Bitmap> requestBuilder = Glide.with(this.activity).asBitmap().load(imageUrl);
        requestBuilder.into(new BitmapCallback<Bitmap>() {
            @Override
            public final void onResourceReady(@NonNull Object object) {
                Bitmap shareImage = (Bitmap) object;

                // urlPrefix is joined to courseId with no separator; for example, a prefix ending
                // in id= and course 42 give a path ending id=42.
                String pagePath = urlPrefix + activity.courseId;
                WxShareUtils.shareMiniProgramToTimeline(activity, shareTitle, shareImage, activity.courseFile.courseTitle, shareDesc, pagePath);
                activity.loadingView.setVisibility(View.GONE);
            }
        });

        new UserPrefs();
        String addr = StringJoins.join("/plus/info/", this.activity.courseId, "/", "Course");
        ApiRequest<BaseBean> request = new ApiRequest<>();
        request.context = this.activity;
        // Unlike the other share listeners here, this request runs through execute(null) rather
        // than enqueue with a callback.
        request.request(addr, false, null, BaseBean.class).execute(null);
    }
}
