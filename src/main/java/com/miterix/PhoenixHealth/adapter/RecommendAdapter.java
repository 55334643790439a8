/*
 * Binds a mixed recommendation feed in which each item's view type picks one of four layouts: a
 * category header, a fixed-height content card, a half-width tile, or a doctor entry. The
 * constructor registers types 1 to 4 against their layouts. convert then switches on the holder's
 * view type and reads the matching field of the item: categoryName, infoContent or doctorInfo.
 * Image sizes are set from the screen width before each image loads.
 */
package com.miterix.PhoenixHealth.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.DoctorInfoObject;
import com.miterix.PhoenixHealth.bean.InfoContentObject;
import com.miterix.PhoenixHealth.utils.DisplayUtils;
import com.miterix.PhoenixHealth.view.MLImageView;

import java.util.ArrayList;

import model.RecommendItem;

/**
 * BaseMultiItemQuickAdapter takes each row's type from its item, so every item must be a
 * RecommendItem whose type is one of those registered in the constructor.
 */
public class RecommendAdapter extends BaseMultiItemQuickAdapter {

    public RecommendAdapter(ArrayList data) {
        super(data);
        addItemType(1, R.layout.item_recommend_space);
        addItemType(2, R.layout.item_evaluate_homepage_view);
        addItemType(3, R.layout.item_homepage_doublegrap_layout);
        addItemType(4, R.layout.item_evadoc_layout);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object o) {
        RecommendItem item = (RecommendItem) o;
        // Each case reads only the field it needs, so items of type 2 or 3 need infoContent and
        // items of type 4 need doctorInfo. Any other type binds nothing.
        switch (baseViewHolder.getItemViewType()) {
            case 1:
                TextView states = (TextView) baseViewHolder.findView(R.id.states);
                states.setText(item.categoryName);
                break;
            case 2:
                InfoContentObject.InfoContent evaluache = item.infoContent;
                MLImageView infoImg = (MLImageView) baseViewHolder.findView(R.id.coverIv);
                ViewGroup.LayoutParams lp = infoImg.getLayoutParams();
                // The card height comes from DisplayUtils.getCardHeight rather than from a ratio,
                // while the image itself is requested at the full screen width.
                lp.height = DisplayUtils.getCardHeight();
                infoImg.setLayoutParams(lp);
                infoImg.loadImage(DisplayUtils.getScreenWidth(), 8, evaluache.imgUrl);
                ((TextView)baseViewHolder.findView(R.id.title)).setText(evaluache.title);
                ((TextView)baseViewHolder.findView(R.id.evaluCate)).setText(evaluache.categoryName);
                break;
            case 3:
                InfoContentObject.InfoContent double1 = item.infoContent;
                MLImageView mlImg = (MLImageView)baseViewHolder.findView(R.id.mlImg);
                ViewGroup.LayoutParams lpss = mlImg.getLayoutParams();
                int screenWidth = DisplayUtils.getScreenWidth();
                // The tile width is half of the screen width less 64dp, and the height is that
                // width times 160/343, computed in this order. At 1080px and density 3: (1080 -
                // 192) / 2 = 444, and 444 * 160 / 343 = 207px.
                lpss.height = (screenWidth - (int) (64 * BaseApplication.context.getResources().getDisplayMetrics().density + 0.5F)) / 2 * 160 / 343;
                lpss.width = (screenWidth - (int) (64 * BaseApplication.context.getResources().getDisplayMetrics().density + 0.5F)) / 2;
                mlImg.setLayoutParams(lpss);
                mlImg.loadImage(DisplayUtils.getScreenWidth(), 8, double1.imgUrl);
                ((TextView)baseViewHolder.findView(R.id.tvTitle)).setText(double1.title);
                break;
            case 4:
                DoctorInfoObject.DoctorInfo evadoc = item.doctorInfo;
                MLImageView evaImg = (MLImageView) baseViewHolder.findView(R.id.textImg);
                // The doctor photo is requested at 68dp converted to pixels, where adding 0.5
                // rounds the product to the nearest pixel.
                evaImg.loadImage((int) (68 * getContext().getResources().getDisplayMetrics().density + 0.5F), 8, evadoc.imgUrl);
                ((TextView)baseViewHolder.findView(R.id.evaName)).setText(evadoc.doctorName + " " + evadoc.title);
                ((TextView)baseViewHolder.findView(R.id.evaHos)).setText(evadoc.hospital);
                ((TextView)baseViewHolder.findView(R.id.evaDepart)).setText(evadoc.doctorRank);

                TextView evaStates = (TextView) baseViewHolder.findView(R.id.evaStates);
                // Each achievement line appears only when its text is non-null and is hidden
                // otherwise, so a recycled row never shows the previous doctor's achievements. An
                // empty string still leaves the view visible, with no text.
                if (evadoc.doctorAchieve1 != null) {
                    evaStates.setText(evadoc.doctorAchieve1);
                    evaStates.setVisibility(View.VISIBLE);
                } else {
                    evaStates.setVisibility(View.GONE);
                }
                TextView evaStates2 = (TextView) baseViewHolder.findView(R.id.evaStates2);
                if (evadoc.doctorAchieve2 != null) {
                    evaStates2.setText(evadoc.doctorAchieve2);
                    evaStates2.setVisibility(View.VISIBLE);
                } else {
                    evaStates2.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

    }
}
