/*
 * Shares the course to WeChat as a mini-program card and reports the share to the server.
 * pathPrefix, shareTitle and shareDesc are fixed in the constructor. On click, the detail image is
 * loaded at width 800. Once ready, it becomes the card image, and pathPrefix plus courseId becomes
 * the card's path. The popup is then hidden by setting popupView to GONE directly. The report to
 * /plus/info/<courseId>/Course is fired at click time through execute(null) instead of a
 * subscribed callback.
 */
package app.course.listeners;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

import image.BitmapCallback;
import network.ApiRequest;

/**
 * 课程介绍界面分享, 添加监听.
 */
public final class CourseContentDetailListener implements View.OnClickListener {

    public final CourseContentActivity activity;
    public final String pathPrefix;
    public final String shareTitle;
    public final String shareDesc;

    public CourseContentDetailListener(CourseContentActivity activity, String pathPrefix, String shareTitle,
                                String shareDesc) {
        this.activity = activity;
        this.pathPrefix = pathPrefix;
        this.shareTitle = shareTitle;
        this.shareDesc = shareDesc;
    }

    @Override
    public void onClick(View view) {
        StringBuilder buffer = new StringBuilder();
        String imageUrl = androidx.camera.core.StringJoins.append(buffer, activity.courseDetail.detailImagePath, "?x-oss-process=image/resize,w_800");
        com.bumptech.glide.RequestBuilder<Bitmap> imageRequest = com.bumptech.glide.Glide.with(activity).asBitmap().load(imageUrl);
        imageRequest.into(new BitmapCallback<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Object loadedImage) {
                // The prefix and id are joined with nothing in between, so any separator must
                // already be in pathPrefix. For example, "p/" and 42 give "p/42".
                String path = pathPrefix + activity.courseId;
                WxShareUtils.shareMiniProgramToSession(activity, shareTitle, (Bitmap) loadedImage,
                        activity.courseDetail.courseTitle, shareDesc, path);
                activity.popupView.setVisibility(View.GONE);
            }
        });
        new UserPrefs();
        ///course分享接口
        String courseUrl = androidx.camera.core.StringJoins.join("/plus/info/", activity.courseId, "/", "Course");
        ApiRequest httpRequest = new ApiRequest<>();
        httpRequest.context = activity;
        httpRequest.request(courseUrl, false, null,
                BaseBean.class).execute(null);
    }
}
