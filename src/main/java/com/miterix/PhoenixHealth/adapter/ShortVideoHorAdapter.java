/*
 * Binds horizontal short video poster items, loading each content's imagePath into the poster view
 * with the fixed arguments 300 and 8. No text or click handling is set here.
 */
package com.miterix.PhoenixHealth.adapter;

import com.miterix.PhoenixHealth.R;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.bean.OperationObject;
import com.miterix.PhoenixHealth.view.MLImageView;

import java.util.ArrayList;

public class ShortVideoHorAdapter extends BaseQuickAdapter {

    public ShortVideoHorAdapter(ArrayList data){
        super(R.layout.item_short_video_hor,data);
    }
    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object item) {
        // Items must be OperationContent objects, because the cast fails for anything else.
        final OperationObject.OperationContent content = (OperationObject.OperationContent)item;
        MLImageView posterImage = (MLImageView)helper.findView(R.id.video_img);
        posterImage.loadResizedImage(300,8,content.imagePath);
    }
}
