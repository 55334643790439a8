/*
 * Pull-to-refresh on the user's course list: it turns off load-more, sets pageNo back to 1 and
 * calls loadCourses.
 */
package user.page.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.ui.user.UserCourseFragment;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final UserCourseFragment fragment;

    @Override
    public final void onRefresh() {
        // This has to come before the reset, so no scroll-triggered next page is requested during
        // the refresh.
        fragment.adapter.getLoadMoreModule().setEnableLoadMore(false);
        fragment.pageNo = 1;
        fragment.loadCourses();
    }

    public RefreshListener(UserCourseFragment fragment) {
        this.fragment = fragment;
    }

}
