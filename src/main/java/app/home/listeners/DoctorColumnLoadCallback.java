/*
 * Response handler for one page of doctor-column content. It stops the refresh spinner and turns
 * load-more back on. On page 1 it replaces the list; on later pages it appends.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.activity.home.DoctorColumnActivity;
import com.miterix.PhoenixHealth.bean.ColumnContentObject;

import network.ResponseCallback;

public final class DoctorColumnLoadCallback extends ResponseCallback {
    public final DoctorColumnActivity activity;

    public DoctorColumnLoadCallback(DoctorColumnActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object obj) {
        ColumnContentObject data = (ColumnContentObject) obj;
        activity.swipeRefreshLayout.setRefreshing(false);
        activity.columnAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // pageNo is read from the activity, so it must still hold the page this response belongs
        // to.
        if (activity.pageNo == 1) activity.columnAdapter.setList(data.pageData);
        else activity.columnAdapter.addData(data.pageData);
        // An empty page ends paging, so no further load-more fires; for example, pageNo 3
        // returning 0 items calls loadMoreEnd. A non-empty page only completes the current load.
        if (data.pageData.size() == 0) activity.columnAdapter.getLoadMoreModule().loadMoreEnd();
        else activity.columnAdapter.getLoadMoreModule().loadMoreComplete();
    }
}
