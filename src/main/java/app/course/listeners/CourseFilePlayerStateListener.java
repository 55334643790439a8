/*
 * Reacts to the course player finishing. It posts the finished file's study progress and passes
 * the reply to CourseFileStepListener, which may prompt for a rating and then plays the next
 * lesson.
 */
package app.course.listeners;

import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;
import com.miterix.PhoenixHealth.media.MLPlayer;
import com.miterix.PhoenixHealth.utils.StudyProgressUpdater;

/** 课程音频播放界面(CourseFileActivity)添加监听. */
public final class CourseFilePlayerStateListener implements MLPlayer.OnStateCompleteListener {

    public final CourseFileActivity activity;

    public CourseFilePlayerStateListener(CourseFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateComplete(int state) {
        // 7: 播放完成.
        if (state == 7) {
            // On a destroyed activity no request is sent, so no auto-advance starts after the
            // screen is gone.
            if (!activity.isDestroyed()) {
                // 更新进度.
                StudyProgressUpdater updater = new StudyProgressUpdater(activity);
                updater.updateStudyProgress(activity.courseId, activity.currentFileId, 0,
                        true, new CourseFileStepListener(activity));
            }
        }
    }
}
