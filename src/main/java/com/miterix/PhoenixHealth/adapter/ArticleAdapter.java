/*
 * Binds article items into a card layout: the cover image is set to a fixed card height and loaded
 * at screen width, and the title is shown. The category label is filled but kept hidden. Title
 * size follows the "old_mode" flag in the "SP" preferences, which is read again on every bind, so
 * a change takes effect as soon as rows rebind.
 */
package com.miterix.PhoenixHealth.adapter;

import com.chad.library.adapter.base.module.LoadMoreModule;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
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

// adapter/ArticleAdapter
// 文章item的适配器
public class ArticleAdapter extends BaseQuickAdapter implements LoadMoreModule {

    public ArticleAdapter(ArrayList<InfoContentObject.InfoContent> informationList) {
        super(R.layout.view_information_page_cell, informationList);
    }
    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        final InfoContentObject.InfoContent model = (InfoContentObject.InfoContent) item;
        // 图片
        MLImageView iv = helper.findView(R.id.image_information);
        ViewGroup.LayoutParams params = iv.getLayoutParams();
        // Every cover takes the shared card height from DisplayUtils instead of the image's own
        // aspect ratio, so all cards line up at the same size.
        params.height = DisplayUtils.getCardHeight();
        iv.setLayoutParams(params);
        iv.loadResizedImage(DisplayUtils.getScreenWidth(), 8, model.imgUrl);
        // 标题
        TextView title = helper.findView(R.id.txt_title);
        title.setText(model.title);
        // 分类
        TextView category = helper.findView(R.id.txt_tag);
        category.setText(model.categoryName);
        // The category text is still set, but the view is forced to GONE on every bind. Making it
        // visible again only needs this line changed.
        category.setVisibility(View.GONE);
        SharedPreferences userSharePre = BaseApplication.context.getSharedPreferences("SP", Context.MODE_PRIVATE);
        boolean old = userSharePre.getBoolean("old_mode", false);
        // Old mode enlarges the title from 17 to 19; the flag defaults to false when the key has
        // never been written.
        if (old) {
            title.setTextSize(19);
        } else {
            title.setTextSize(17);
        }
    }
}
