/*
 * Opens DoctorDetailActivity for the tapped doctor in the list, passing that doctor's id under the
 * key doctorId.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.activity.home.DoctorDetailActivity;
import com.miterix.PhoenixHealth.activity.home.DoctorListActivity;
import com.miterix.PhoenixHealth.bean.DoctorInfoObject;

import java.util.ArrayList;

public final class DoctorListItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final DoctorListActivity activity;

    public DoctorListItemClickListener(DoctorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
        // Each tap replaces the activity's doctorList with the adapter's current data, so position
        // i indexes the same list the adapter shows. The raw cast throws if the adapter's data is
        // not an ArrayList.
        activity.doctorList = (ArrayList) baseQuickAdapter.getData();
        DoctorInfoObject.DoctorInfo target = (DoctorInfoObject.DoctorInfo) activity.doctorList.get(i);
        Intent intent = new Intent(activity, DoctorDetailActivity.class);
        intent.putExtra("doctorId", target.id);
        activity.startActivity(intent);
    }
}
