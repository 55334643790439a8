package com.miterix.PhoenixHealth.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.InfoContentObject;
import com.miterix.PhoenixHealth.utils.DisplayUtils;
import com.miterix.PhoenixHealth.view.MLImageView;
import com.xiaomi.push.w0_2;

import java.util.ArrayList;

import module.AdapterModule;

public class ProgramAdapter extends BaseQuickAdapter implements AdapterModule {


    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object o) {
        InfoContentObject.InfoContent item = (InfoContentObject.InfoContent) o;
        MLImageView img = (MLImageView) baseViewHolder.findView(R.id.mlImg);
        ViewGroup.LayoutParams lps = img.getLayoutParams();
        lps.height = (DisplayUtils.getScreenWidth() - w0_2.f(BaseApplication.context,32)) * 9 / 16;
        img.setLayoutParams(lps);
        img.loadImage(DisplayUtils.getScreenWidth(), 8, item.imgUrl);
        TextView title = (TextView) baseViewHolder.findView(R.id.tvTitle);
        title.setText(item.title);
        if (androidx.appcompat.widget.a_2.m(BaseApplication.context.getSharedPreferences("SP", 0), "old_mode", false)) {//是否为大字模式
            title.setTextSize(19);
        } else {
            title.setTextSize(17);
        }
    }

    public ProgramAdapter(ArrayList data) {
        super(R.layout.item_pdata_layout, data);
    }
}
