/*
 * Binds one doctor to each row of row_doctor. It casts the item to DoctorInfoObject.DoctorInfo,
 * loads the photo, and fills the name and hospital. The rank and the two achievement lines are
 * shown only when they are non-empty. Text sizes then follow the "old_mode" preference.
 */
package com.miterix.PhoenixHealth.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.DoctorInfoObject;
import com.miterix.PhoenixHealth.view.MLImageView;
import com.xiaomi.push.w0_2;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.ArrayList;

public class DoctorAdapter extends BaseQuickAdapter implements LoadMoreModule
{
    public DoctorAdapter(ArrayList data)
    {
        super(R.layout.row_doctor, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item)
    {
        // Items must be DoctorInfoObject.DoctorInfo; any other type throws ClassCastException.
        DoctorInfoObject.DoctorInfo object = (DoctorInfoObject.DoctorInfo)item;

        MLImageView icon = (MLImageView)helper.findView(R.id.imgDoctor);
        // The first argument is the value w0_2.f returns for this context and 68; the image URL is
        // passed as given.
        icon.loadImage(w0_2.f(getContext(), 68), 8, object.imgUrl);

        TextView name = (TextView)helper.findView(R.id.txtDoctorName);
        name.setText(object.doctorName);
        TextView hospital = (TextView)helper.findView(R.id.txtHospital);
        hospital.setText(object.hospital);
        TextView description = (TextView)helper.findView(R.id.txtDoctorDescription);
        // The rank text is set before the check, and a null or empty rank hides the view.
        description.setText(object.doctorRank);
        if(object.doctorRank == null || object.doctorRank.equals(""))
            description.setVisibility(View.GONE);
        else
            description.setVisibility(View.VISIBLE);

        TextView achieve1 = (TextView)helper.findView(R.id.txtAchieve1);
        // Each achievement line is handled on its own, and both branches set visibility so that a
        // reused row never keeps a line from an earlier doctor.
        if(object.doctorAchieve1 == null || object.doctorAchieve1.equals(""))
            achieve1.setVisibility(View.GONE);
        else {
            achieve1.setText(object.doctorAchieve1);
            achieve1.setVisibility(View.VISIBLE);
        }
        TextView achieve2 = (TextView)helper.findView(R.id.txtAchieve2);
        if(object.doctorAchieve2 == null || object.doctorAchieve2.equals(""))
            achieve2.setVisibility(View.GONE);
        else {
            achieve2.setText(object.doctorAchieve2);
            achieve2.setVisibility(View.VISIBLE);
        }

        // Large mode adds 2 to each size: the name goes from 19 to 21, and the other lines go from
        // 15 to 17.
        SharedPreferences sharedPreferences = BaseApplication.context.getSharedPreferences("SP", Context.MODE_PRIVATE);
        boolean isOldMode = sharedPreferences.getBoolean("old_mode", false);
        if(isOldMode) {
            name.setTextSize(21);
            hospital.setTextSize(17);
            description.setTextSize(17);
            achieve1.setTextSize(17);
            achieve2.setTextSize(17);
        } else {
            name.setTextSize(19);
            hospital.setTextSize(15);
            description.setTextSize(15);
            achieve1.setTextSize(15);
            achieve2.setTextSize(15);
        }
    }
}
