/*
 * Switches the course file screen into listen mode when tapped, passing true to
 * CourseFileActivity.switchListenMode.
 */
package app.course.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;

// 课程音频播放界面(CourseFileActivity)添加监听.
public final class CourseFileToggleListener implements View.OnClickListener {
    public final CourseFileActivity activity;

    public CourseFileToggleListener(CourseFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CourseFileActivity.switchListenMode(activity, true);
    }
}
