/*
 * Shares the course detail as a web page through WxShareUtils. A click loads the course's detail
 * image through Glide as a bitmap. Once it arrives, the given share URL, the course title, the
 * description and the bitmap are handed to the timeline share, and then the popup closes. The same
 * click also queues a request to the course's /plus/course/ address, which runs apart from the
 * image load.
 */
package app.course.listeners;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.camera.core.StringJoins;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.BaseBeanCallback1;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

import image.BitmapCallback;
import network.ApiRequest;

/**
 * 响应分享的点击，下载详情图后拉起网页分享
 */
public final class CourseContentShareListener implements View.OnClickListener {
    public final CourseContentActivity activity;
    public final String shareUrl, shareDesc;

    public CourseContentShareListener(CourseContentActivity activity, String shareUrl, String shareDesc) {
        this.activity = activity;
        this.shareUrl = shareUrl;
        this.shareDesc = shareDesc;
    }

    @Override
    public void onClick(View v) {
        // A resize parameter with width 400 is appended to detailImagePath to build the image URL.
        final String imageUrl = StringJoins.append(new StringBuilder(), this.activity.courseDetail.detailImagePath, "?x-oss-process=image/resize,w_400");

        RequestBuilder<Bitmap> requestBuilder = Glide.with(this.activity).asBitmap().load(imageUrl);
        requestBuilder.into(new BitmapCallback<Bitmap>() {
            @Override
            public final void onResourceReady(@NonNull Object object) {
                // Sharing and hiding the popup happen only here, once the bitmap is ready, so they
                // follow the download rather than the click itself.
                Bitmap shareImage = (Bitmap) object;
                WxShareUtils.shareWebpageToTimeline(activity, shareUrl, activity.courseDetail.courseTitle, shareDesc, shareImage);
                CourseContentActivity.hidePopup(activity);
            }
        });

        new UserPrefs();
        // This request is queued right at the click, before the image has arrived.
        String addr = StringJoins.join("/plus/course/", activity.courseId);
        ApiRequest<BaseBean> request = new ApiRequest<>();
        request.context = activity;
        request.request(addr, false, null, BaseBean.class).enqueue(new BaseBeanCallback1());
    }
}
