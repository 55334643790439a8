/*
 * Load-more for doctors increments the fragment's page number and calls the doctor loader for that
 * page.
 */
package app.ui.listeners2;

import com.miterix.PhoenixHealth.ui.home.DoctorFragment;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public final class DoctorLoadMoreListener implements OnLoadMoreListener {

    private final DoctorFragment fragment;

    public DoctorLoadMoreListener(DoctorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.pageNumber += 1;
        fragment.loadDoctors();
    }

}
