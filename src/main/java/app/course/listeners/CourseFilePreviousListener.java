/*
 * Steps the course file page back one lesson, saving the current player's position before
 * switching.
 */
package app.course.listeners;

import android.view.View;

import cn.jzvd.Jzvd;

import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;
import com.miterix.PhoenixHealth.media.MLPlayer;

/**
 * 播放列表：播放上一项
 */
public final class CourseFilePreviousListener implements View.OnClickListener {
    public final CourseFileActivity activity;

    public CourseFilePreviousListener(CourseFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.selectedIndex >= 1) {   // 第1项不响应
            // 先保存当前播放进度
            MLPlayer player = (MLPlayer) Jzvd.CURRENT_JZVD;
            if (player != null) this.activity.saveProgress(player.getCurrentPositionWhenPlaying());

            // The pre-decrement writes the new selectedIndex back to the activity before
            // playLesson runs; for example, at index 3 progress is saved and then lesson 2 plays.
            this.activity.playLesson(--this.activity.selectedIndex);
        }
    }
}
