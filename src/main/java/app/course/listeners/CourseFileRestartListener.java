/*
 * The click passes the unchanged selectedIndex to playLesson, so the same lesson starts again,
 * just as with the reload and refresh listeners.
 */
package app.course.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;

/**
 * 重新播放当前选中的课程文件
 */
public final class CourseFileRestartListener implements View.OnClickListener {
    public final CourseFileActivity activity;

    public CourseFileRestartListener(CourseFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.playLesson(this.activity.selectedIndex);
    }
}
