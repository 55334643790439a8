/*
 * Opens the detail screen for a tapped doctor. It reads the adapter's a_5 list, stores it on the
 * fragment as doctors, and starts DoctorDetailActivity. The tapped doctor's id is passed under the
 * "doctorId" extra.
 */
package doctorhome;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.activity.home.DoctorDetailActivity;
import com.miterix.PhoenixHealth.bean.DoctorInfoObject;
import com.miterix.PhoenixHealth.ui.doctor.DoctorListFragment;

import java.util.ArrayList;

public final class DoctorListItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final DoctorListFragment fragment;

    public DoctorListItemClickListener(DoctorListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        ArrayList doctorInfos = (ArrayList) adapter.getData();
        fragment.doctors = doctorInfos;
        // The elements must be DoctorInfo and position must lie within the list; otherwise this
        // throws ClassCastException or IndexOutOfBoundsException.
        DoctorInfoObject.DoctorInfo doctorInfo = (DoctorInfoObject.DoctorInfo) doctorInfos.get(position);
        Intent intent = new Intent(fragment.getActivity(), DoctorDetailActivity.class);
        intent.putExtra("doctorId", doctorInfo.id);
        fragment.startActivity(intent);
    }
}
