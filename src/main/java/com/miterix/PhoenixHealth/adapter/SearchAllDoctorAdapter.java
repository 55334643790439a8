/*
 * Binds each doctor search result to a row showing the doctor's image and name.
 */
package com.miterix.PhoenixHealth.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.bean.DoctorInfoObject;
import com.miterix.PhoenixHealth.view.MLImageView;

import java.util.ArrayList;

public class SearchAllDoctorAdapter extends BaseQuickAdapter {



    public SearchAllDoctorAdapter(ArrayList data){
        super(R.layout.item_search_all_doctor,data);
    }
    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object item) {
        DoctorInfoObject.DoctorInfo doctor = (DoctorInfoObject.DoctorInfo)item;
        MLImageView coverImage = (MLImageView)helper.findView(R.id.civ_cover_search_doctor);
        TextView nickName = (TextView)helper.findView(R.id.tv_name_search_doctor);

        // The image is requested with the fixed arguments 300 and 30 rather than a screen-derived
        // size, so the request is the same on every device.
        coverImage.loadResizedImage(300,30,doctor.imgUrl);
        nickName.setText(doctor.doctorName);
    }
}
