/*
 * Handles the course page's play button. For an owned course, it reopens the currently playing
 * file if that file belongs to this course. Otherwise it starts the first file in the list, after
 * saving and releasing any active player. For a course the user does not own, it opens the
 * purchase screen when logged in or the login screen otherwise, both with request code 100.
 */
package app.course.listeners;

import android.content.Intent;
import android.view.View;

import cn.jzvd.Jzvd;

import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;
import com.miterix.PhoenixHealth.activity.discovery.CoursePurchaseActivity;
import com.miterix.PhoenixHealth.activity.user.LoginActivity;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.bean.CourseFileContentObject;
import com.miterix.PhoenixHealth.media.MLPlayer;

public final class CoursePlayClickListener implements View.OnClickListener {
    public final CourseContentActivity activity;

    public CoursePlayClickListener(CourseContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.mine) {
            // A file of this course is already playing: reopen it instead of the first one
            if (Jzvd.CURRENT_JZVD != null && BaseActivity.currentCourseFile != null && BaseActivity.currentCourseFile.courserId.equals(activity.courseId)) {
                Intent intent = new Intent(activity, CourseFileActivity.class);
                intent.putExtra("courseId", BaseActivity.currentCourseFile.courserId);
                intent.putExtra("fileId", BaseActivity.currentCourseFile.fileId);
                activity.startActivity(intent);
            } else {
                // This assumes courseFiles holds at least one entry, and the first entry is the
                // starting file.
                CourseFileContentObject contentItem = activity.courseFiles.get(0);
                // If the first file is type "2", the tap does nothing.
                if (!contentItem.fileType.equals("2")) {
                    // Any active player here belongs to another course, so its position is saved
                    // through the activity and all videos are released before switching.
                    if (Jzvd.CURRENT_JZVD != null) {
                        activity.saveStudyProgress(((MLPlayer) Jzvd.CURRENT_JZVD).getCurrentPositionWhenPlaying());
                        Jzvd.releaseAllVideos();
                    }
                    Intent intent = new Intent(activity, CourseFileActivity.class);
                    intent.putExtra("courseId", activity.courseId);
                    intent.putExtra("fileId", contentItem.courseFileId);
                    activity.startActivity(intent);
                }
            }
        } else {
            if (activity.userInfo.isLogin()) {
                Intent intent = new Intent(activity, CoursePurchaseActivity.class);
                intent.putExtra("courseId", activity.courseId);
                activity.startActivityForResult(intent, 100);
            } else {
                activity.startActivityForResult(new Intent(activity, LoginActivity.class), 100);
            }
        }
    }
}
