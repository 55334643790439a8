/*
 * Binds settings rows: each shows a name and, when present, a detail text. Both sizes are picked
 * by the shared old-mode preference, read at every bind.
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
import com.miterix.PhoenixHealth.bean.SettingDetailItem;

import java.util.ArrayList;

public class SettingAdapter extends BaseQuickAdapter {

    public SettingAdapter(ArrayList data){
        super(R.layout.item_setting_row,data);
    }
    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        SettingDetailItem settingItem = (SettingDetailItem)item;

        TextView settingName = (TextView)helper.findView(R.id.item_name);
        settingName.setText(settingItem.item_name);
        TextView detailText = (TextView)helper.findView(R.id.item_detail);
        String detailInfo = settingItem.detailInfo;
        // Only null hides the detail. An empty string still leaves the view visible with nothing
        // in it, while GONE removes the view's layout space entirely.
        if (detailInfo != null){
            detailText.setText(detailInfo);
            detailText.setVisibility(View.VISIBLE);
        }else {
            detailText.setVisibility(View.GONE);
        }
        SharedPreferences shared = BaseApplication.context.getSharedPreferences("SP",Context.MODE_PRIVATE);
        boolean isOldMode = shared.getBoolean("old_mode",false);
        // Old mode raises the name by 2 sp (19 vs 17) and the detail by 1 sp (16 vs 15).
        if (isOldMode){
            settingName.setTextSize(19);
            detailText.setTextSize(16);
        }
        else {
            settingName.setTextSize(17);
            detailText.setTextSize(15);
        }
    }
}
