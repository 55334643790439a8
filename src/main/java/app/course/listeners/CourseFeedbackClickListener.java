/*
 * Opens the feedback screen for the current course file, or sends the user to the login screen
 * first when the session is not logged in.
 */
package app.course.listeners;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;
import com.miterix.PhoenixHealth.activity.user.FeedBackActivity;
import com.miterix.PhoenixHealth.activity.user.LoginActivity;

/**
 * 意见反馈按钮，将进入反馈相关体验
 */
public final class CourseFeedbackClickListener implements View.OnClickListener {
    public final CourseFileActivity activity;

    // 构造方法拷贝传入的参数
    public CourseFeedbackClickListener(CourseFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without a login, the login screen opens with request code 200, and the feedback screen
        // is not opened on this click.
        if (!activity.userSession.isLogin()) {
            // 尚未登录，没法提交反馈意见
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivityForResult(intent, 200);
            return;
        }

        Intent intent = new Intent(activity, FeedBackActivity.class);
        // The extras give the feedback screen the resource type COURSE, the course id, the current
        // file id and whether listen mode is on.
        intent.putExtra("resourceType","COURSE");
        intent.putExtra("resourceId", activity.courseId);
        intent.putExtra("courseFileId", activity.currentFileId);
        intent.putExtra("isListenVideo", activity.listenMode);
        activity.startActivity(intent);
    }
}
