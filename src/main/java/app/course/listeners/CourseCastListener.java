/*
 * Starts casting the selected course file from the file page. A tap acts only when the course is
 * owned or the selected file is a try-play file. It then pauses any current player, opens the cast
 * screen with the course file's URL and title, and reports the button click with the course and
 * file ids as a course resource.
 */
package app.course.listeners;

import android.content.Intent;
import android.view.View;

import cn.jzvd.Jzvd;

import com.miterix.PhoenixHealth.activity.discovery.CourseCastScreenActivity;
import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;
import com.miterix.PhoenixHealth.bean.CourseFileContentObject;
import com.miterix.PhoenixHealth.media.MLPlayer;
import com.miterix.PhoenixHealth.utils.StatisticsReporter;

import java.util.HashMap;

/**
 * 对音视频进行投屏
 */
public final class CourseCastListener implements View.OnClickListener {
    public final CourseFileActivity activity;

    public CourseCastListener(CourseFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CourseFileContentObject content = activity.courseFile.fileList.get(activity.selectedIndex);
        // isTryPlay is compared with the string "1", so for a course that is not owned, any other
        // value, including "0", blocks casting.
        if (activity.courseFile.mine || content.isTryPlay.equals("1")) {
            // 有播放器时先暂停播放
            MLPlayer player = (MLPlayer) Jzvd.CURRENT_JZVD;
            if (player != null) Jzvd.goOnPlayOnPause();

            Intent intent = new Intent(activity, CourseCastScreenActivity.class);
            intent.putExtra("video_url", activity.courseFile.fileUrl);
            intent.putExtra("video_title", activity.courseFile.fileTitle);
            // The result comes back to the file page under request code 300.
            activity.startActivityForResult(intent, 300);

            HashMap data = new HashMap<>();
            data.put("buttonName", "course_video_cast_button");
            data.put("operator", "开启投屏");
            data.put("resourceId", activity.courseFile.courserId);
            data.put("subResourceId", activity.courseFile.fileId);
            data.put("resourceType", "course");
            new StatisticsReporter(activity).reportButtonClick(data);
        }
    }
}
