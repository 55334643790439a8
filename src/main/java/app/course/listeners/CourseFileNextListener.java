/*
 * Moves playback to the next lesson when the next button is tapped, saving the current player
 * position first.
 */
package app.course.listeners;

import android.view.View;

import cn.jzvd.Jzvd;

import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;
import com.miterix.PhoenixHealth.media.MLPlayer;

/** 课程音频播放界面(CourseFileActivity)添加监听. */
public final class CourseFileNextListener implements View.OnClickListener {

    public final CourseFileActivity activity;

    public CourseFileNextListener(CourseFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With 3 items, index 1 moves to 2, while index 2 (the last) does nothing.
        if (activity.selectedIndex < activity.contentItems.size() - 1) {
            Jzvd player = (MLPlayer) Jzvd.CURRENT_JZVD;
            if (player != null) {
                // Progress is saved while selectedIndex still points at the lesson being left.
                // With no current player, the move still happens.
                activity.saveProgress(player.getCurrentPositionWhenPlaying());
            }
            activity.selectedIndex++;
            activity.playLesson(activity.selectedIndex);
        }
    }
}
