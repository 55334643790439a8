/*
 * Applies a page of column content from the server to ColumnDetailActivity. It stops the refresh
 * spinner and re-enables load-more, then either replaces the list (when pageNo is 1) or appends to
 * it. Finally it ends paging when the page comes back empty.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.activity.home.ColumnDetailActivity;
import com.miterix.PhoenixHealth.bean.ColumnContentObject;

import network.ResponseCallback;

public final class ColumnDetailDataListener extends ResponseCallback {

    public final ColumnDetailActivity activity;

    public ColumnDetailDataListener(ColumnDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        ColumnContentObject object = (ColumnContentObject) result;
        activity.refreshLayout.setRefreshing(false);
        activity.columnAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // pageNo is owned by the activity. A value of 1 means a fresh load, so stale rows are
        // dropped; for example, pageNo 3 appends behind pages 1 and 2.
        if (activity.pageNo == 1) {
            activity.columnAdapter.setNewData(object.pageData);
        } else {
            activity.columnAdapter.addData(object.pageData);
        }
        // An empty page is treated as the end of the data, so loadMoreEnd stops further load-more
        // calls. Any non-empty page keeps paging open.
        if (object.pageData.size() == 0) {
            activity.columnAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            activity.columnAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

}
