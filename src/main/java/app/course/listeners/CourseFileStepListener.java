/*
 * Handles the study-progress reply after a lesson finishes. It may prompt for a rating and then
 * plays the next lesson. On error it still advances.
 */
package app.course.listeners;

import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;
import com.miterix.PhoenixHealth.utils.StudyProgressUpdater;

/** 课程音频播放界面(CourseFileActivity)添加监听. */
public final class CourseFileStepListener implements StudyProgressUpdater.StudyProgressListener {

    public final CourseFileActivity activity;

    public CourseFileStepListener(CourseFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        // 自动播放下一个.
        if (activity.selectedIndex < activity.contentItems.size() - 1) {
            activity.selectedIndex++;
            activity.playLesson(activity.selectedIndex);
        }
    }

    @Override
    public void onStudyAllChecked(boolean pendingAllChecked) {
        // Prompts only when all items are studied and hasEvaluate is not 1. The advance below runs
        // in either case, and at the last item nothing further plays.
        if (pendingAllChecked && activity.courseFile.hasEvaluate != 1) {
            CourseFileActivity.promptRateOnce(activity);
        }
        // 自动播放下一个.
        if (activity.selectedIndex < activity.contentItems.size() - 1) {
            activity.selectedIndex++;
            activity.playLesson(activity.selectedIndex);
        }
    }
}
