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
        DoctorColumnActivity a = activity;
        a.swipeRefreshLayout.setRefreshing(false);
        a.columnAdapter.getLoadMoreModule().setEnableLoadMore(true);
        if (a.pageNo == 1) a.columnAdapter.setList(data.pageData);
        else a.columnAdapter.addData(data.pageData);
        if (data.pageData.size() == 0) a.columnAdapter.getLoadMoreModule().loadMoreEnd();
        else a.columnAdapter.getLoadMoreModule().loadMoreComplete();
    }
}
