/*
 * Opens a course file from the course content list. Only file types "0" and "1" react. Before the
 * file page starts, playback that belongs to a different course is stopped and its position saved.
 * Then CourseFileActivity is launched with the course id and the file id.
 */
package app.course.listeners;

import android.content.Intent;
import android.view.View;

import cn.jzvd.Jzvd;

import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.bean.CourseFileContentObject;
import com.miterix.PhoenixHealth.media.MLPlayer;

/**
 * 课程内容列表项点击：
 *
 * 文件类型为 0 或 1 时，转跳学习页面播放
 */
public final class CourseFileOpenListener implements View.OnClickListener {
    public final CourseContentActivity activity;
    public final CourseFileContentObject content;

    // 构造方法拷贝传入的参数
    public CourseFileOpenListener(CourseContentActivity activity, CourseFileContentObject content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        // fileType is compared as a string, so it must not be null, and any other value makes the
        // click do nothing.
        if (this.content.fileType.equals("0") || this.content.fileType.equals("1")) {
            // 当前有其他课程的视频在播放时，记录播放位置并停止播放
            if (Jzvd.CURRENT_JZVD != null && BaseActivity.currentCourseFile != null && !BaseActivity.currentCourseFile.courserId.equals(activity.courseId)) {
                MLPlayer player = (MLPlayer) Jzvd.CURRENT_JZVD;
                long playPosition = player.getCurrentPositionWhenPlaying();
                this.activity.saveStudyProgress(playPosition);
                Jzvd.releaseAllVideos();
            }

            Intent intent = new Intent(this.activity, CourseFileActivity.class);
            intent.putExtra("courseId", this.activity.courseId);
            intent.putExtra("fileId", this.content.courseFileId);
            this.activity.startActivity(intent);
        }
    }
}
