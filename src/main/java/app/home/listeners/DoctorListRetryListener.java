/*
 * Loads the next page of doctors. pageNo goes up by one, and then the same source check as the
 * refresh picks the loader: null, menu, category, or category_group/category_all.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.activity.home.DoctorListActivity;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

/**
 * 医生列表 - 加载下一页
 */
public final class DoctorListRetryListener implements OnLoadMoreListener {

    public final DoctorListActivity activity;

    public DoctorListRetryListener(DoctorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Incremented before the call so the loader reads the next page number. For a source not
        // listed, the page still advances but nothing is loaded.
        activity.pageNo++;
        if (activity.source == null) {
            activity.loadSpecialistDoctors();
        } else if (activity.source.equals("menu")) {
            activity.loadMenuDoctors();
        } else if (activity.source.equals("category")) {
            activity.loadCategoryDoctors();
        } else if (activity.source.equals("category_group") || activity.source.equals("category_all")) {
            activity.loadCategoryGroupDoctors();
        }
    }
}
