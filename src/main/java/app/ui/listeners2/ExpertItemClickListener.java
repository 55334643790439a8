/*
 * Opens the doctor detail screen for a tapped expert row. The adapter's current data replaces the
 * fragment's doctorList, and then the tapped row's id is read and sent as the doctorId extra.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.activity.home.DoctorDetailActivity;
import com.miterix.PhoenixHealth.bean.DoctorInfoObject;
import com.miterix.PhoenixHealth.ui.home.ExpertFragment;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

public final class ExpertItemClickListener implements OnItemClickListener {
    public final ExpertFragment fragment;

    public ExpertItemClickListener(ExpertFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i10) {
        // The cast assumes the adapter holds an ArrayList of DoctorInfo; any other list type
        // throws ClassCastException.
        ArrayList<DoctorInfoObject.DoctorInfo> doctorInfoList = (ArrayList)baseQuickAdapter.getData();
        final ExpertFragment self2 = fragment;
        self2.doctorList = doctorInfoList;
        // i10 is the tapped adapter position; a position outside the data throws
        // IndexOutOfBoundsException.
        DoctorInfoObject.DoctorInfo doctorInfo = doctorInfoList.get(i10);
        Intent intent = new Intent(self2.getActivity(), DoctorDetailActivity.class);
        intent.putExtra("doctorId", doctorInfo.id);
        self2.startActivity(intent);
    }
}
