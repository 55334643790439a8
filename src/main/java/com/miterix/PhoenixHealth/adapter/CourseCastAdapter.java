/*
 * Lists screen-casting devices by name, one DeviceInfo per row, reusing the item_course_file_play
 * row layout and filling only its name text view.
 */
package com.miterix.PhoenixHealth.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.ykbjson.lib.screening.bean.DeviceInfo;

import java.util.List;

public class CourseCastAdapter extends BaseQuickAdapter{

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, Object obj) {
        DeviceInfo deviceInfo = (DeviceInfo) obj;
        TextView text = (TextView) baseViewHolder.findView(R.id.course_file_item_name);
        text.setText(deviceInfo.getName());
    }

    /**
     * The list must hold DeviceInfo objects, because convert casts each item to that type.
     */
    public CourseCastAdapter(List deviceInfos) {
        super(R.layout.item_course_file_play,deviceInfos);
    }

}
