package app.home.listeners;

import com.miterix.PhoenixHealth.activity.home.DoctorColumnActivity;

/**
 * @desc 医生专栏 上拉加载更多
 */
public final class DoctorColumnLoadMoreListener implements h1.e {
    public final DoctorColumnActivity activity;
    public DoctorColumnLoadMoreListener(DoctorColumnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.pageNo++;
        DoctorColumnActivity.loadContentList(activity);
    }
}
