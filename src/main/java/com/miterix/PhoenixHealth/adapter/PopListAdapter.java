/*
 * Binds each ranking card in the home page's horizontal list to its cover image and title.
 */
package com.miterix.PhoenixHealth.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.bean.OperationObject;
import com.miterix.PhoenixHealth.view.MLImageView;

import java.util.ArrayList;

// 首页榜单模块中横向滑动的榜单卡片
public class PopListAdapter extends BaseQuickAdapter {

    public PopListAdapter(ArrayList<OperationObject.OperationContent> datas) {
        super(R.layout.item_home_pop_list, datas);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object item) {
        // Every element must be an OperationContent, as the constructor's list type requires; the
        // raw base type hands it over as Object.
        OperationObject.OperationContent content = (OperationObject.OperationContent) item;
        MLImageView cover = helper.findView(R.id.iv_image);
        cover.loadImage(300, 6, content.imagePath);
        TextView title = helper.findView(R.id.tv_title);
        title.setText(content.title);
    }
}
