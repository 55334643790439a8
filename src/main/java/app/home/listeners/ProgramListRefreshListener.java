/*
 * Handles pull-to-refresh on the program list by resetting paging to the first page and reloading
 * from whichever feed the activity was opened with.
 */
package app.home.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.activity.home.ProgramListActivity;

public final class ProgramListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ProgramListActivity activity;

    public ProgramListRefreshListener(ProgramListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // Load-more is turned off while page 1 reloads, so the adapter does not ask for another
        // page during the refresh.
        activity.adapter.getLoadMoreModule().setEnableLoadMore(false);
        activity.pageNo = 1;
        // A null source loads all video programs; "menu", "category" and the two group sources
        // each pick their own loader, and any other source value reloads nothing.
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
