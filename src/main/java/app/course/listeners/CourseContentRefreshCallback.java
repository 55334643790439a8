package app.course.listeners;

import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;

import adapter.LoadMoreCallback;

public final class CourseContentRefreshCallback implements LoadMoreCallback {
    public final CourseContentActivity activity;

    public CourseContentRefreshCallback(CourseContentActivity courseContentActivity) {
        this.activity = courseContentActivity;
    }

    @Override // adapter.LoadMoreCallback
    public final void onLoadMore() {
        CourseContentActivity courseContentActivity = this.activity;
        courseContentActivity.page++;
        courseContentActivity.loadData();
    }
}
