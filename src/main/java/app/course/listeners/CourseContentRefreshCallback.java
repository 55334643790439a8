/*
 * Loads the next page of course ratings when the list asks for more items.
 */
package app.course.listeners;

import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public final class CourseContentRefreshCallback implements OnLoadMoreListener {
    public final CourseContentActivity activity;

    public CourseContentRefreshCallback(CourseContentActivity courseContentActivity) {
        this.activity = courseContentActivity;
    }

    @Override // adapter.LoadMoreCallback
    public final void onLoadMore() {
        // The counter moves forward before loadRates runs, for example from 1 to 2, so each
        // load-more step asks for one page further.
        activity.ratesPage++;
        activity.loadRates();
    }
}
