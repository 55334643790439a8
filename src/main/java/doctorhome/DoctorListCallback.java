/*
 * Applies one page of doctors to the list. Page 1 replaces the adapter contents and shows an empty
 * view when no doctors came back; later pages are appended through b. Afterwards, an empty page
 * calls f on the object returned by l, and a non-empty page calls e.
 */
package doctorhome;

import android.view.LayoutInflater;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.bean.DoctorInfoObject;
import com.miterix.PhoenixHealth.ui.doctor.DoctorListFragment;

import network.ResponseCallback;

public final class DoctorListCallback extends ResponseCallback {
    public final DoctorListFragment fragment;

    public DoctorListCallback(DoctorListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        DoctorInfoObject doctorInfoObject = (DoctorInfoObject) obj;
        fragment.refreshLayout.setRefreshing(false);
        fragment.doctorAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // For example, page 1 with zero doctors sets an empty list, shows empty_view and calls f.
        // Page 3 with 10 doctors appends them and calls e.
        if (fragment.page == 1) {
            fragment.doctorAdapter.setList(doctorInfoObject.pageData);
            if (doctorInfoObject.pageData.size() == 0) {
                // recyclerView is passed only to resolve layout params; attachToRoot is false, so
                // the view is not added to it.
                fragment.doctorAdapter.setEmptyView(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.empty_view, fragment.recyclerView, false));
            }
        } else {
            fragment.doctorAdapter.addData(doctorInfoObject.pageData);
        }
        // A null pageData throws here or earlier.
        if (doctorInfoObject.pageData.size() == 0) {
            fragment.doctorAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            fragment.doctorAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }
}
