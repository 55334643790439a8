/*
 * Opens a doctor's detail screen from a tap: the clicked adapter's data becomes the fragment's
 * doctor list, the entry at position is cast to the doctor type and its id goes out as "doctorId".
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.activity.home.DoctorDetailActivity;
import com.miterix.PhoenixHealth.bean.DoctorInfoObject;
import com.miterix.PhoenixHealth.ui.home.DoctorFragment;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

public final class DoctorItemClickListener implements OnItemClickListener {

    private final DoctorFragment fragment;

    public DoctorItemClickListener(DoctorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Reads from the adapter passed to the callback rather than a fragment field, so it
        // follows whichever adapter reported the click; the element cast throws ClassCastException
        // if the data holds another type.
        fragment.doctorList = (ArrayList) adapter.getData();
        DoctorInfoObject.DoctorInfo doctor = (DoctorInfoObject.DoctorInfo) fragment.doctorList.get(position);
        Intent intent = new Intent(fragment.getActivity(), DoctorDetailActivity.class);
        intent.putExtra("doctorId", doctor.id);
        fragment.startActivity(intent);
    }

}
