/*
 * Shares the course as a mini program to a chat session. The share image URL gets a w_800 resize
 * suffix, and Glide loads it as a bitmap. When the bitmap is ready, shareMiniProgramToSession
 * receives the description, the bitmap, the course title, the category and the prefix joined with
 * the course id. The loading view is then set to GONE. Separately, a request to the course's
 * /plus/info/ path is sent through execute(null), with no callback.
 */
package app.course.listeners;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;
import network.ApiRequest;
import image.BitmapCallback;

public final class CourseShareContentClickListener implements View.OnClickListener {

    public final CourseFileActivity activity;
    /**
     * The share path prefix, description and category are fixed at construction and reused on
     * every click.
     */
    public final String shareUrlPrefix;
    public final String shareDesc;
    public final String shareCategory;

    public CourseShareContentClickListener(CourseFileActivity activity, String shareUrlPrefix, String shareDesc, String shareCategory) {
        this.activity = activity;
        this.shareUrlPrefix = shareUrlPrefix;
        this.shareDesc = shareDesc;
        this.shareCategory = shareCategory;
    }

    @Override
    public void onClick(View v) {
        StringBuilder sb = new StringBuilder();
        // The suffix is appended to shareImagePath as it stands. For example, s.png becomes
        // s.png?x-oss-process=image/resize,w_800.
        String result = androidx.camera.core.StringJoins.append(sb, activity.courseFile.shareImagePath, "?x-oss-process=image/resize,w_800");
        final CourseFileActivity target = activity;
        RequestBuilder<Bitmap> requestBuilder = Glide.with(target)
                .asBitmap()
                .load(result);
        requestBuilder.into(new BitmapCallback<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Object loaded) { Bitmap resource = (Bitmap) loaded;
                        // The share path is the prefix plus the course id. A prefix P and id 42
                        // give P42.
                        WxShareUtils.shareMiniProgramToSession(activity, shareDesc, resource, activity.courseFile.courseTitle, shareCategory, shareUrlPrefix + activity.courseId);
                        // This listener sets loadingView to GONE directly, instead of calling
                        // hideLoadingView as the other share listeners do.
                        activity.loadingView.setVisibility(View.GONE);
                    }
                });
        new UserPrefs();
        ApiRequest courseCountRequest = new ApiRequest<>();
        courseCountRequest.context = activity;
        // This path ends in /Course, unlike the /plus/course/ path used by the other share
        // listeners. It is sent at click time, without waiting for the image.
        courseCountRequest.request(androidx.camera.core.StringJoins.join("/plus/info/", activity.courseId, "/", "Course"), false, null, BaseBean.class).execute(null);
    }
}
