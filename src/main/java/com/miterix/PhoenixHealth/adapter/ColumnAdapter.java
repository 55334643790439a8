/*
 * Binds column items: a title sized by the "old_mode" preference, a play badge for video-like
 * resource types, and a cover chosen by resource type. VLOG items use their list image, or a
 * bundled default cover when that is missing. Every other type prefers imagePath and falls back to
 * imgUrl. resourceTypeName must be non-null, because it is compared with equals.
 */
package com.miterix.PhoenixHealth.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.module.LoadMoreModule;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.OperationObject;
import com.miterix.PhoenixHealth.utils.DisplayUtils;
import com.miterix.PhoenixHealth.utils.RoundedCornersTransform;
import com.miterix.PhoenixHealth.view.MLImageView;

import java.util.ArrayList;


// adapter/ColumnAdapter
// 栏目列表item的适配器
public class ColumnAdapter extends BaseQuickAdapter implements LoadMoreModule {

    public ColumnAdapter(ArrayList<OperationObject.OperationContent> datas) {
        super(R.layout.view_activity_column_cell, datas);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object item) {
        final OperationObject.OperationContent model = (OperationObject.OperationContent) item;

        TextView title = helper.findView(R.id.column_title);

        title.setText(model.title);

        // Old mode gives 17 for the title against 15 normally; the preference is read on every
        // bind.
        SharedPreferences userSharePre = BaseApplication.context.getSharedPreferences("SP", Context.MODE_PRIVATE);
        boolean old = userSharePre.getBoolean("old_mode", false);
        // 使用不同模式
        if (old) {
            title.setTextSize(17);
        } else {
            title.setTextSize(15);
        }
        // 展示内容所对应的图片
        MLImageView cover = helper.findView(R.id.image_cover);
        // VLOG, COURSE and VIDEO show the play badge. Other types set it INVISIBLE rather than
        // GONE, so the badge keeps its space and the cell layout does not shift between types.
        LinearLayout playIcon = helper.findView(R.id.icon_play);
        // 视频类内容
        if (model.resourceTypeName.equals("VLOG") || model.resourceTypeName.equals("COURSE") || model.resourceTypeName.equals("VIDEO")) {
            // 显示播放按钮
            playIcon.setVisibility(View.VISIBLE);
        } else {
            // 隐藏播放按钮
            playIcon.setVisibility(View.INVISIBLE);
        }
        // Only VLOG items read listImageUrl; both null and an empty string count as missing. Other
        // types never look at listImageUrl.
        if (model.resourceTypeName.equals("VLOG")) {
            // 如果列表图片为空，则使用默认图片
            if (model.listImageUrl != null && !model.listImageUrl.isEmpty()) {
                cover.loadResizedImage(DisplayUtils.getScreenWidth(), 8, model.listImageUrl);
            } else {
                getContext();
                // The default cover goes through Glide with the same rounding transform value 8 as
                // the network covers, so placeholder and real covers match in shape.
                Glide.with(BaseApplication.context).load(R.drawable.bg_detail_cover).apply(new RequestOptions().transform(new RoundedCornersTransform(8))).into(cover);
            }
        } else {
            // imagePath takes priority whenever it is non-null, even if empty. imgUrl is used only
            // when imagePath is null.
            if (model.imagePath == null) {
                cover.loadResizedImage(DisplayUtils.getScreenWidth(), 8, model.imgUrl);
            } else {
                cover.loadResizedImage(DisplayUtils.getScreenWidth(), 8, model.imagePath);
            }
        }
    }
    
}
