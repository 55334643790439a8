/*
 * Loads the next page of doctors when a is invoked. The page counter is raised before loadDoctors
 * runs, so a fragment on page 1 requests page 2.
 */
package doctorhome;

import com.miterix.PhoenixHealth.ui.doctor.DoctorListFragment;

public final class DoctorListRefreshListener implements com.chad.library.adapter.base.listener.OnLoadMoreListener {
    public final DoctorListFragment fragment;

    public DoctorListRefreshListener(DoctorListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        fragment.page++;
        fragment.loadDoctors();
    }
}
