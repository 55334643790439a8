/*
 * Applies a loaded page of doctors to the adapter. The first page replaces the list and falls back
 * to an empty view when it has no doctors, while later pages are added to the end through b. An
 * empty page then calls f on the object returned by l, and any other page calls e.
 */
package doctorhome;

import android.view.LayoutInflater;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.bean.DoctorInfoObject;
import com.miterix.PhoenixHealth.ui.doctor.DoctorListFragment;

import network.ResponseCallback;

public final class DoctorListLoadCallback extends ResponseCallback {
    public final DoctorListFragment fragment;

    public DoctorListLoadCallback(DoctorListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        DoctorInfoObject doctorInfoObject = (DoctorInfoObject) obj;
        fragment.refreshLayout.setRefreshing(false);
        fragment.doctorAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Worked cases: page 1 with 0 doctors gives an empty list, the empty_view and f; page 2
        // with 20 doctors appends 20 and calls e.
        if (fragment.page == 1) {
            fragment.doctorAdapter.setList(doctorInfoObject.pageData);
            if (doctorInfoObject.pageData.size() == 0) {
                // attachToRoot is false, so recyclerView only supplies layout params and the view
                // is not added to it.
                fragment.doctorAdapter.setEmptyView(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.empty_view, fragment.recyclerView, false));
            }
        } else {
            fragment.doctorAdapter.addData(doctorInfoObject.pageData);
        }
        // The empty check runs on every page, not just page 1.
        if (doctorInfoObject.pageData.size() == 0) {
            fragment.doctorAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            fragment.doctorAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }
}
