/*
 * Binds community topic entries to item_community_list rows, each with a cover image, a title and
 * a view count. View counts above ten thousand are shown in units of 万. Text sizes follow the
 * "old_mode" flag in the "SP" preferences, read again on each bind. Implementing LoadMoreModule
 * adds the library's load-more support to this list.
 */
package com.miterix.PhoenixHealth.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.CommunityObject;
import com.miterix.PhoenixHealth.utils.DisplayUtils;
import com.miterix.PhoenixHealth.view.MLImageView;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class CommunityListAdapter extends BaseQuickAdapter implements LoadMoreModule {

    @Override
    public void convert(BaseViewHolder viewHolder, Object obj) {
        CommunityObject.CommunityListObject bean = (CommunityObject.CommunityListObject) obj;
        MLImageView logo = (MLImageView) viewHolder.findView(R.id.community_logo);
        // The cover is loaded against the full screen width taken from DisplayUtils.
        logo.loadResizedImage(DisplayUtils.getScreenWidth(),8,bean.coverImageUrl);
        TextView title = (TextView) viewHolder.findView(R.id.community_title);
        title.setText(bean.topicTitle);
        // Counts above 10000 are divided by 10^4 and rounded half-up to one decimal: 12345 becomes
        // 1.2345, then "1.2万人围观"; exactly 10000 takes the else branch and shows "10000人围观".
        if (bean.viewCount > 10000)
        viewHolder.setText(R.id.community_view,BigDecimal.valueOf(bean.viewCount).movePointLeft(4).setScale(1, RoundingMode.HALF_UP)+"万人围观");
        else
        viewHolder.setText(R.id.community_view,bean.viewCount+"人围观");
        TextView view = (TextView) viewHolder.findView(R.id.community_view);
        SharedPreferences sharedPreferences = BaseApplication.context.getSharedPreferences("SP",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.apply();
        // An unset flag counts as false, which gives the smaller 14/13 sizes.
        if (sharedPreferences.getBoolean("old_mode",false)){
            title.setTextSize(16);
            view.setTextSize(15);
        }else {
            title.setTextSize(14);
            view.setTextSize(13);
        }
    }

    /**
     * Each entry of the list must be a CommunityObject.CommunityListObject, because convert casts
     * to that type.
     */
    public CommunityListAdapter(ArrayList arrayList) {
        super(R.layout.item_community_list,arrayList);
    }

}
