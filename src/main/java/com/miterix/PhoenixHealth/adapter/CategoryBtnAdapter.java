/*
 * Draws category selector buttons, where each item's select flag decides the look: red background
 * with white text when selected, white background with the theme black color otherwise. Text size
 * follows the "old_mode" preference, which is read on each bind. Selection lives only in the
 * model, so whoever changes select must also ask the adapter to rebind that item.
 */
package com.miterix.PhoenixHealth.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.OperationObject;

import java.util.ArrayList;

// adapter/CategoryBtnAdapter
// 分类选择器中item的适配器
public class CategoryBtnAdapter extends BaseQuickAdapter{

    public CategoryBtnAdapter(ArrayList<OperationObject.OPCategoryObject> categorys) {
        super(R.layout.view_category_cell, categorys);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object item) {
        final OperationObject.OPCategoryObject model = (OperationObject.OPCategoryObject) item;
        // 背景
        RelativeLayout bg = helper.findView(R.id.bg_category);
        // 设置标题
        TextView title = helper.findView(R.id.btn_title);
        title.setText(model.title);

        // Both branches set both the background and the text color. Holders are recycled, so
        // setting only one branch would leave a selected style on an unselected item.
        if (model.select == true) {
            bg.setBackground(getContext().getResources().getDrawable(R.drawable.shape_category_cell_red_bg));
            title.setTextColor(Color.parseColor("#ffffff"));
        } else {
            bg.setBackground(getContext().getResources().getDrawable(R.drawable.shape_category_cell_white_bg));
            title.setTextColor(getContext().getColor(R.color.theme_black));
        }

        // Old mode raises the button text from 14 to 16. The preference is read per bind, so no
        // cache needs clearing when it changes.
        SharedPreferences userSharePre = BaseApplication.context.getSharedPreferences("SP", Context.MODE_PRIVATE);
        boolean old = userSharePre.getBoolean("old_mode", false);
        if (old) {
            title.setTextSize(16);
        } else {
            title.setTextSize(14);
        }
    }
}
