/*
 * Loads the next page of comments when the comment list scrolls to its end.
 */
package app.course.listeners;

import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

// 课程音频播放界面(CourseFileActivity)添加监听.
public final class CourseFileProgressListener implements OnLoadMoreListener {

    public final CourseFileActivity activity;

    public CourseFileProgressListener(CourseFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The page number is raised first, so it already holds the next page (1 becomes 2) when
        // loadComments runs.
        activity.commentPage++;
        activity.loadComments();
    }
}
