/*
 * Switches lessons in the course file list. If a global player is active, it first saves that
 * player's playback position. It then plays the lesson at the clicked position.
 */
package app.course.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;
import com.miterix.PhoenixHealth.media.MLPlayer;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class CourseFileItemClickListener implements OnItemClickListener {

    public final CourseFileActivity activity;

    public CourseFileItemClickListener(CourseFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // CURRENT_JZVD is the static current player. It is null when nothing is playing, which
        // skips the save.
        Jzvd activeJzvd = (MLPlayer) Jzvd.CURRENT_JZVD;
        if(null != activeJzvd){
            long clickedCurrentPosition = activeJzvd.getCurrentPositionWhenPlaying();
            activity.saveProgress(clickedCurrentPosition);
        }
        // The lesson at the clicked position is played whether or not a position was saved.
        activity.playLesson(position);
    }
}
