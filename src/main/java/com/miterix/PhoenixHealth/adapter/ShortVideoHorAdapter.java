package com.miterix.PhoenixHealth.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.bean.OperationObject;
import com.miterix.PhoenixHealth.view.MLImageView;

import java.util.ArrayList;

public class ShortVideoHorAdapter extends BaseQuickAdapter {

    public ShortVideoHorAdapter(ArrayList data){
        super(2131558781,data);
    }
    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object item) {
        final OperationObject.OperationContent content = (OperationObject.OperationContent)item;
        MLImageView posterImage = (MLImageView)helper.findView(2131363056);
        posterImage.loadResizedImage(300,8,content.imagePath);
    }
}
