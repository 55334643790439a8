/*
 * Prompts the user to rate the course once the study-progress updater reports every item studied,
 * provided the course file is not yet rated. Errors are ignored.
 */
package app.course.listeners;

import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;
import com.miterix.PhoenixHealth.utils.StudyProgressUpdater;

/** 课程音频播放界面(CourseFileActivity)添加监听. */
public final class CourseFileEvaluateListener implements StudyProgressUpdater.StudyProgressListener {

    public final CourseFileActivity activity;
    public final boolean pendingEvaluate;

    public CourseFileEvaluateListener(CourseFileActivity activity) {
        this.activity = activity;
        // pendingEvaluate is final and always true, so the other two conditions decide. For
        // example, hasEvaluate 0 prompts and 1 does not.
        pendingEvaluate = true;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onStudyAllChecked(boolean pendingAllChecked) {
        if (pendingAllChecked && pendingEvaluate && activity.courseFile.hasEvaluate != 1) {
            CourseFileActivity.promptRateOnce(activity);
        }
    }
}
