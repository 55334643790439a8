/*
 * Binds each menu entry of a home module from an OperationContent. The icon is loaded from
 * imagePath through MLImageView and the title text is set. The title's size comes from the
 * "old_mode" flag in the "SP" preferences, which is read on every bind.
 */
package com.miterix.PhoenixHealth.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.OperationObject;
import com.miterix.PhoenixHealth.view.MLImageView;

import java.util.ArrayList;

// 首页菜单栏中每个入口（图标+名称）的适配器
public class MenuBarAdapter extends BaseQuickAdapter {
    public String source;

    public MenuBarAdapter(ArrayList<OperationObject.OperationContent> datas, String source) {
        super(R.layout.item_menu_bar_cell, datas);
        this.source = source;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object item) {
        OperationObject.OperationContent content = (OperationObject.OperationContent) item;
        MLImageView icon = helper.findView(R.id.menu_icon);
        icon.loadImage(150, 0, content.imagePath);
        TextView title = helper.findView(R.id.menu_title);
        title.setText(content.title);

        SharedPreferences userSharePre = BaseApplication.context.getSharedPreferences("SP", Context.MODE_PRIVATE);
        if (userSharePre.getBoolean("old_mode", false)) {
            // Large mode uses 15 sp and normal mode 13; both are set because recycled cells keep
            // the last size.
            title.setTextSize(15);
        } else {
            title.setTextSize(13);
        }
    }
}
