/*
 * Binds course author entries, each with an avatar, a name, a hospital and an optional
 * introduction, into a layout chosen by the caller.
 */
package com.miterix.PhoenixHealth.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.bean.CourseDetailObject;
import com.miterix.PhoenixHealth.view.MLImageView;

import java.util.ArrayList;

public class CourseAuthorAdapter extends BaseQuickAdapter {
    /**
     * When true, convert skips the introduction, and the intro view keeps whatever text its layout
     * or an earlier bind gave it.
     */
    public boolean hideIntroduction = false;

    @Override
    public void convert(BaseViewHolder viewHolder, Object obj) {
        CourseDetailObject.Author author = (CourseDetailObject.Author) obj;
        MLImageView avatar = (MLImageView) viewHolder.findView(R.id.course_img);
        TextView name = (TextView) viewHolder.findView(R.id.teacher_name);
        TextView hospital = (TextView) viewHolder.findView(R.id.teacher_position);
        TextView intro = (TextView) viewHolder.findView(R.id.teacher_introduction);
        // The avatar goes through MLImageView.loadImage with 120 and 8 as arguments.
        avatar.loadImage(120,8,author.doctorImgUrl);
        name.setText(author.doctorName);
        hospital.setText(author.hospital);
        if (!hideIntroduction)
            intro.setText(author.doctorIntroduction);
    }

    /**
     * Because the layout id comes from the caller, the same binding works with any layout that has
     * these view ids.
     */
    public CourseAuthorAdapter(int layoutResId, ArrayList arrayList) {
        super(layoutResId, arrayList);
    }

}
