/*
 * Closes the floating player. It saves the player's position as study progress, releases every
 * Jzvd video, hides the player and clears the shared current course file.
 */
package app.course.listeners;

import android.view.View;

import cn.jzvd.Jzvd;

import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.media.MLPlayer;

public final class CoursePlayerReleaseClickListener implements View.OnClickListener {

    public final CourseContentActivity activity;
    public final MLPlayer player;

    public CoursePlayerReleaseClickListener(CourseContentActivity activity, MLPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        // The position is read before releaseAllVideos, because after the release the player no
        // longer reports a playing position.
        final long clickedCurrentPosition = player.getCurrentPositionWhenPlaying();
        activity.saveStudyProgress(clickedCurrentPosition);
        Jzvd.releaseAllVideos();
        activity.hidePlayer();
        // Clearing currentCourseFile stops CourseContentScrollListener from sliding the header on
        // scrolls that are not toward the end.
        BaseActivity.currentCourseFile = null;
    }
}
