/*
 * Binds program entries as full-width cards: each has a 16:9 cover and a title whose size follows
 * the "old_mode" large-text flag in the "SP" preferences.
 */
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

import java.util.ArrayList;

import com.chad.library.adapter.base.module.LoadMoreModule;

public class ProgramAdapter extends BaseQuickAdapter implements LoadMoreModule {


    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object o) {
        InfoContentObject.InfoContent item = (InfoContentObject.InfoContent) o;
        MLImageView img = (MLImageView) baseViewHolder.findView(R.id.mlImg);
        ViewGroup.LayoutParams lps = img.getLayoutParams();
        // The height is the screen width less 32dp, times 9/16. At 1080px and density 3, that is
        // 984 * 9 / 16 = 553px after integer division.
        lps.height = (DisplayUtils.getScreenWidth() - (int) (32 * BaseApplication.context.getResources().getDisplayMetrics().density + 0.5f)) * 9 / 16;
        img.setLayoutParams(lps);
        img.loadResizedImage(DisplayUtils.getScreenWidth(), 8, item.imgUrl);
        TextView title = (TextView) baseViewHolder.findView(R.id.tvTitle);
        title.setText(item.title);
        if (BaseApplication.context.getSharedPreferences("SP", 0).getBoolean("old_mode", false)) {//是否为大字模式
            title.setTextSize(19);
        } else {
            title.setTextSize(17);
        }
    }

    /**
     * The layout is fixed to item_pdata_layout, so callers supply only the list.
     */
    public ProgramAdapter(ArrayList data) {
        super(R.layout.item_pdata_layout, data);
    }
}
