/*
 * Advances the doctor column to its next page by incrementing the activity's pageNo and then
 * calling the static loadContentList with that activity.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.activity.home.DoctorColumnActivity;

/**
 * @desc 医生专栏 上拉加载更多
 */
public final class DoctorColumnLoadMoreListener implements com.chad.library.adapter.base.listener.OnLoadMoreListener {
    public final DoctorColumnActivity activity;
    public DoctorColumnLoadMoreListener(DoctorColumnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.pageNo++;
        DoctorColumnActivity.loadContentList(activity);
    }
}
