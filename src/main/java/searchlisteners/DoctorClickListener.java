/*
 * Item click handler for the doctor results. It takes the doctor at the clicked position from the
 * fragment's doctors list, not from the adapter passed in, and starts DoctorDetailActivity with
 * that doctor's id as doctorId.
 */
package searchlisteners;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miterix.PhoenixHealth.activity.home.DoctorDetailActivity;
import com.miterix.PhoenixHealth.bean.DoctorInfoObject;
import com.miterix.PhoenixHealth.ui.search.SearchAllFragment;

public final class DoctorClickListener implements OnItemClickListener {

    private final SearchAllFragment fragment;

    public DoctorClickListener(SearchAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // position must be valid in fragment.doctors, so that list has to match the shown adapter
        // entry for entry and in order; otherwise get throws or opens another doctor.
        DoctorInfoObject.DoctorInfo doctor = fragment.doctors.get(position);
        Intent intent = new Intent(fragment.getActivity(), DoctorDetailActivity.class);
        intent.putExtra("doctorId", doctor.id);
        fragment.startActivity(intent);
    }

}
