/*
 * Binds short videos in a two-column grid. Each cell's side padding depends on whether the video's
 * own index is even or odd. The cover height is computed from the screen width, so every cover has
 * the same size. The tag and mask overlays are hidden on every bind.
 */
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

import java.util.ArrayList;

import com.chad.library.adapter.base.module.LoadMoreModule;

public class ShortVideoListAdapter extends BaseQuickAdapter implements LoadMoreModule {

    public ShortVideoListAdapter(ArrayList data){
        super(R.layout.item_short_video_list,data);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object item) {
        final ShortVideoObject.ShortVideo video = (ShortVideoObject.ShortVideo)item;
        // The column comes from video.index, not the adapter position, so items must be numbered
        // 0, 1, 2… in list order. Even indexes get 16 dp left and 4 dp right padding, odd ones the
        // mirror, and both get 16 dp bottom. Each dp value becomes pixels as dp × density + 0.5,
        // truncated.
        if (video.index % 2 == 0){
            //偶数，位于左边
            helper.getView(R.id.layout_list).setPadding((int) (16 * getContext().getResources().getDisplayMetrics().density + 0.5f),0,(int) (4 * getContext().getResources().getDisplayMetrics().density + 0.5f),(int) (16 * getContext().getResources().getDisplayMetrics().density + 0.5f));
        }
        else {
            //奇数，位于右边
            helper.getView(R.id.layout_list).setPadding((int) (4 * getContext().getResources().getDisplayMetrics().density + 0.5f),0,(int) (16 * getContext().getResources().getDisplayMetrics().density + 0.5f),(int) (16 * getContext().getResources().getDisplayMetrics().density + 0.5f));
        }

        MLImageView imageView = (MLImageView)helper.findView(R.id.video_img);
        View tagView = helper.findView(R.id.ellipse_layout);
        View imageFilter = helper.findView(R.id.image_mask);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // The 40 dp subtracted is the total side padding of one grid row (16 + 4 + 4 + 16). Half
        // of what remains is one cover's width, which is scaled by 298/168 for the height. Integer
        // math runs left to right: a 1080 px screen at density 3 gives (1080 - 120) / 2 = 480,
        // then 480 × 298 / 168 = 851.
        params.height = (DisplayUtils.getScreenWidth()-(int) (40 * BaseApplication.context.getResources().getDisplayMetrics().density + 0.5f))/2*298/168;
        imageView.setLayoutParams(params);
        String imgUrl = video.imgUrl;
        // The image request uses the full screen width, not the cell width computed above.
        imageView.loadResizedImage(DisplayUtils.getScreenWidth(),8,imgUrl);
        tagView.setVisibility(View.GONE);
        imageFilter.setVisibility(View.GONE);
    }
}
