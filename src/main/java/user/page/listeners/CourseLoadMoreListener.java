/*
 * Load-more listener for the collected-courses list: it raises page by one and calls loadData,
 * which fetches that next page.
 */
package user.page.listeners;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.miterix.PhoenixHealth.ui.user.CollectCourseFragment;

public final class CourseLoadMoreListener implements OnLoadMoreListener {

    public final CollectCourseFragment fragment;

    @Override
    public final void onLoadMore() {
        fragment.page++;
        fragment.loadData();
    }

    public CourseLoadMoreListener(CollectCourseFragment fragment) {
        this.fragment = fragment;
    }

}
