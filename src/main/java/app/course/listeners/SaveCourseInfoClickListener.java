/*
 * On click, loads a resized copy of the course detail image. Once it arrives, it shares the image
 * through WxShareUtils.shareMiniProgramToTimeline with fileTag, the course title, shareSource and
 * a target made from dirPrefix and the course id, then hides the popup. It also sends a request to
 * "/plus/info/", the course id and "/Course", without a callback.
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

public final class SaveCourseInfoClickListener implements View.OnClickListener {
    public final CourseContentActivity activity;
    public final String dirPrefix;
    public final String fileTag;
    public final String shareSource;

    public SaveCourseInfoClickListener(CourseContentActivity activity, String str, String str2, String str3) {
        this.activity = activity;
        this.dirPrefix = str;
        this.fileTag = str2;
        this.shareSource = str3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StringBuilder strSb = new StringBuilder();
        // The query string asks the image host for an 800-pixel-wide resize, which keeps the
        // shared bitmap small.
        String url = androidx.camera.core.StringJoins.append(strSb, activity.courseDetail.detailImagePath, "?x-oss-process=image/resize,w_800");
        com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(activity).asBitmap().load(url);
        requestBuilder.into(new BitmapCallback<Bitmap>() {
            @Override
            public final void onResourceReady(@NonNull Object obj) {
                Bitmap bitmap = (Bitmap) obj;
                // Plain concatenation, so with dirPrefix "a/" and courseId 42 this gives "a/42".
                String str2 = dirPrefix + activity.courseId;
                WxShareUtils.shareMiniProgramToTimeline(activity, fileTag, bitmap, activity.courseDetail.courseTitle, shareSource, str2);
                // The popup view is hidden directly here, not through
                // CourseContentActivity.hidePopup as the other share listeners do.
                activity.popupView.setVisibility(View.GONE);
            }
        });
        new UserPrefs();
        String path = androidx.camera.core.StringJoins.join("/plus/info/", activity.courseId, "/", "Course");
        ApiRequest apiRequest = new ApiRequest<>();
        apiRequest.context = activity;
        // Unlike the other share listeners, which subscribe BaseBeanCallback1, this passes null,
        // so nothing here handles the response.
        apiRequest.request(path, false, null, BaseBean.class).execute(null);
    }
}
