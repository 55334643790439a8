/*
 * Binds rows of the user page menu. Each row has an icon, a name, an optional count badge, an
 * optional new marker and optional detail text, with sizes set by the old-mode preference. The
 * card background is picked by the row's name: the two named rows get the top and bottom card
 * drawables, and all others get a flat color.
 */
package com.miterix.PhoenixHealth.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.SettingItem;

import java.util.ArrayList;

public class UserAdapter extends BaseQuickAdapter {
    /**
     * Refers to the very list passed to the constructor; no copy is made here.
     */
    public final ArrayList<SettingItem> items;

    public UserAdapter(ArrayList data){
        super(R.layout.item_user_row,data);
        items = data;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        SettingItem settingItem = (SettingItem)item;
        RelativeLayout contentLayout = (RelativeLayout)helper.findView(R.id.item_view);
        //判断是否要添加背景
        if (settingItem.item_name.equals("消息中心")){
            contentLayout.setBackground(getContext().getResources().getDrawable(R.drawable.user_row_bg_top));
        }
        else if (settingItem.item_name.equals("意见反馈")){
            contentLayout.setBackground(getContext().getResources().getDrawable(R.drawable.home_card_bottom_bg));
        }
        else {
            contentLayout.setBackgroundColor(getContext().getResources().getColor(R.color.user_card_bg));
        }

        ImageView settingImg = (ImageView)helper.findView(R.id.item_img);
        TextView settingName = (TextView)helper.findView(R.id.item_name);
        settingImg.setImageResource(settingItem.item_img);
        settingName.setText(settingItem.item_name);
        TextView infoTips = (TextView) helper.findView(R.id.item_info_num);
        // A count of 0 hides the badge. Any other value, including a negative one, is shown as its
        // decimal text.
        if (settingItem.info_num == 0){
            infoTips.setVisibility(View.GONE);
        }
        else {
            infoTips.setVisibility(View.VISIBLE);
            infoTips.setText(String.valueOf(settingItem.info_num));
        }
        TextView newTips = (TextView)helper.findView(R.id.new_tips);
        if (settingItem.new_tips){
            newTips.setVisibility(View.VISIBLE);
        }else {
            newTips.setVisibility(View.GONE);
        }
        TextView detailText = (TextView)helper.findView(R.id.item_detail);
        String detailInfo = settingItem.item_detail;
        // Only null hides the detail; an empty string leaves an empty view visible.
        if (detailInfo!=null){
            detailText.setVisibility(View.VISIBLE);
            detailText.setText(detailInfo);
        }else {
            detailText.setVisibility(View.GONE);
        }
        SharedPreferences shared = BaseApplication.context.getSharedPreferences("SP",Context.MODE_PRIVATE);
        boolean isOldMode = shared.getBoolean("old_mode",false);
        // Old mode adds 2 sp to every text here: 20 vs 18 for the name, 13 vs 11 for the badge and
        // marker, and 17 vs 15 for the detail.
        if (isOldMode){
            settingName.setTextSize(20);
            infoTips.setTextSize(13);
            newTips.setTextSize(13);
            detailText.setTextSize(17);
        }
        else {
            settingName.setTextSize(18);
            infoTips.setTextSize(11);
            newTips.setTextSize(11);
            detailText.setTextSize(15);
        }
    }
}
