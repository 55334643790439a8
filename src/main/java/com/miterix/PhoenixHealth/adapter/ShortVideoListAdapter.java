package com.miterix.PhoenixHealth.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.ShortVideoObject;
import com.miterix.PhoenixHealth.utils.DisplayUtils;
import com.miterix.PhoenixHealth.view.MLImageView;
import com.xiaomi.push.w0_2;

import java.util.ArrayList;

import j1.d_2;

public class ShortVideoListAdapter extends BaseQuickAdapter implements d_2 {

    public ShortVideoListAdapter(ArrayList data){
        super(2131558755,data);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object item) {
        final ShortVideoObject.ShortVideo video = (ShortVideoObject.ShortVideo)item;
        if (video.index % 2 == 0){
            //偶数，位于左边
            helper.getView(R.id.layout_list).setPadding(w0_2.f(getContext(),16),0,w0_2.f(getContext(),4),w0_2.f(getContext(),16));
        }
        else {
            //奇数，位于右边
            helper.getView(R.id.layout_list).setPadding(w0_2.f(getContext(),4),0,w0_2.f(getContext(),16),w0_2.f(getContext(),16));
        }

        MLImageView imageView = (MLImageView)helper.findView(2131363056);
        View tagView = helper.findView(R.id.ellipse_layout);
        View imageFilter = helper.findView(R.id.image_mask);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.height = (DisplayUtils.getScreenWidth()-w0_2.f(BaseApplication.context,40))/2*298/168;
        imageView.setLayoutParams(params);
        String imgUrl = video.imgUrl;
        imageView.loadImage(DisplayUtils.getScreenWidth(),8,imgUrl);
        tagView.setVisibility(View.GONE);
        imageFilter.setVisibility(View.GONE);
    }
}
