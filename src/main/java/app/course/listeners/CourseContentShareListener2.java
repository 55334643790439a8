/*
 * Shares the course to a WeChat chat as a webpage link and reports the share to the server. The
 * link URL and description are fixed in the constructor, while the title is read from courseDetail
 * at share time. On click, the detail image is loaded at width 400 to serve as the link image.
 * Once it is ready the page is shared and the popup is hidden. The /plus/course/<courseId> report
 * is sent at click time.
 */
package app.course.listeners;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.BaseBeanCallback1;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

import image.BitmapCallback;
import network.ApiRequest;

/** 课程介绍界面分享, 添加监听. */
public final class CourseContentShareListener2 implements View.OnClickListener {

    public final CourseContentActivity activity;
    public final String shareUrl;
    public final String shareDesc;

    public CourseContentShareListener2(CourseContentActivity activity, String shareUrl, String shareDesc) {
        this.activity = activity;
        this.shareUrl = shareUrl;
        this.shareDesc = shareDesc;
    }

    @Override
    public void onClick(View view) {
        StringBuilder buffer = new StringBuilder();
        // Width 400 is smaller than the poster shares use, since this bitmap only goes into the
        // link card.
        String imageUrl = androidx.camera.core.StringJoins.append(buffer, activity.courseDetail.detailImagePath, "?x-oss-process=image/resize,w_400");
        com.bumptech.glide.RequestBuilder<Bitmap> imageRequest = com.bumptech.glide.Glide.with(activity).asBitmap().load(imageUrl);
        imageRequest.into(new BitmapCallback<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Object loadedImage) {
                WxShareUtils.shareWebpageToSession(activity, shareUrl, activity.courseDetail.courseTitle, shareDesc, (Bitmap) loadedImage);
                CourseContentActivity.hidePopup(activity);
            }
        });
        new UserPrefs();
        ///course分享接口
        String courseUrl = androidx.camera.core.StringJoins.join("/plus/course/", activity.courseId);
        ApiRequest httpRequest = new ApiRequest<>();
        httpRequest.context = activity;
        httpRequest.request(courseUrl, false, null,
                BaseBean.class).subscribe(new BaseBeanCallback1());
    }
}
