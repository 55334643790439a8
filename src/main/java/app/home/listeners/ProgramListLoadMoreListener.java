/*
 * Loads the next page of the program list when the adapter reaches its end: pageNo goes up by one,
 * so page 1 becomes 2, and the loader matching the activity's source is called.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.activity.home.ProgramListActivity;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public final class ProgramListLoadMoreListener implements OnLoadMoreListener {
    public final ProgramListActivity activity;

    public ProgramListLoadMoreListener(ProgramListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        activity.pageNo++;
        // Same mapping as refresh: null loads all video programs; an unknown source loads nothing,
        // though pageNo has already been raised.
        if (activity.source == null)
            activity.loadAllVideoPrograms();
        else if (activity.source.equals("menu"))
            activity.loadMenuPrograms();
        else if (activity.source.equals("category"))
            activity.loadCategoryPrograms();
        else if (activity.source.equals("category_group") || activity.source.equals("category_all"))
            activity.loadCategoryGroupPrograms();
    }
}
