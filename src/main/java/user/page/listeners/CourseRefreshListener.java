/*
 * On pull-to-refresh, disables load-more, resets page to 1 and reloads the collected courses.
 */
package user.page.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.ui.user.CollectCourseFragment;

public final class CourseRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final CollectCourseFragment fragment;

    @Override
    public final void onRefresh() {
        // Load-more stays off until it is turned back on, so no next-page load can start during
        // the refresh.
        fragment.adapter.getLoadMoreModule().setEnableLoadMore(false);
        fragment.page = 1;
        fragment.loadData();
    }

    public CourseRefreshListener(CollectCourseFragment fragment) {
        this.fragment = fragment;
    }

}
