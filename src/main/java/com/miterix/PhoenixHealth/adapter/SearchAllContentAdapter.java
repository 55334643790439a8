/*
 * Binds search result content rows in a load-more list. Each row gets three things: a card
 * background chosen by its place in the data, a title sized by the shared old-mode preference, and
 * a cover image chosen by resource type. To find the row's index, convert reads the whole data
 * list on every bind, which is how the first and last rows get a different look from the middle
 * ones. The preference is also read again on every bind, so toggling old mode shows up as rows are
 * rebound.
 */
package com.miterix.PhoenixHealth.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.SearchAllObject;
import com.miterix.PhoenixHealth.utils.DisplayUtils;
import com.miterix.PhoenixHealth.utils.RoundedCornersTransform;
import com.miterix.PhoenixHealth.view.MLImageView;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.bumptech.glide.request.RequestOptions;

/**
 * Implementing LoadMoreModule enables the library's load-more support for this adapter.
 */
public class SearchAllContentAdapter extends BaseQuickAdapter implements LoadMoreModule {

    public SearchAllContentAdapter(ArrayList datas){
        super(R.layout.item_search_all_content,datas);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        final SearchAllObject.SearchContentObject content = (SearchAllObject.SearchContentObject) item;
        RelativeLayout contentLayout = (RelativeLayout)helper.findView(R.id.re_content);
        List datas = getData();
        //在数据中的位置，找不到时为-1
        int position = content != null && !datas.isEmpty() ? datas.indexOf(content) : -1;
        if (position == 0){
            //第一个
            contentLayout.setBackground(getContext().getResources().getDrawable(R.drawable.content_bg_card_b));
        }
        else if (position == datas.size() - 1){
            //最后一个
            contentLayout.setBackground(getContext().getResources().getDrawable(R.drawable.content_bg_card_a));
        }
        else {
            //没有背景色
            contentLayout.setBackgroundColor(getContext().getResources().getColor(R.color.content_search_bg));
        }

        TextView searchSubject = (TextView)helper.findView(R.id.tv_title_all);
        //设置标题
        searchSubject.setText(content.title);
        // The "SP" preference file is read on each bind. "old_mode" defaults to false, which gives
        // 15 sp titles; when it is enabled, titles are 17 sp.
        SharedPreferences shared = BaseApplication.context.getSharedPreferences("SP",Context.MODE_PRIVATE);
        boolean isOldMode = shared.getBoolean("old_mode",false);
        if (isOldMode){
            searchSubject.setTextSize(17);
        }
        else searchSubject.setTextSize(15);

        MLImageView subjectImg = (MLImageView)helper.findView(R.id.iv_img_all);
        LinearLayout tagLayout = (LinearLayout)helper.findView(R.id.ll_tag_all);

        // Only VLOG, COURSE and VIDEO rows show the tag strip. Other types, and rows with no type,
        // set it INVISIBLE rather than GONE, so the strip keeps its layout space.
        if (content.resourceTypeName != null){
            if (content.resourceTypeName.equals("VLOG")||content.resourceTypeName.equals("COURSE")||content.resourceTypeName.equals("VIDEO")){
                tagLayout.setVisibility(View.VISIBLE);
            }else {
                tagLayout.setVisibility(View.INVISIBLE);
            }
            // VLOG rows take their cover from listImageUrl, and when that is null or empty they
            // fall back to a bundled cover drawable loaded through Glide with
            // RoundedCornersTransform(8). Every other type passes imgUrl as it is.
            if (content.resourceTypeName.equals("VLOG")){
                if (content.listImageUrl!=null && !content.listImageUrl.isEmpty()){
                    String imgUrl = content.listImageUrl;
                    subjectImg.loadResizedImage(DisplayUtils.getScreenWidth(), 8,imgUrl);
                }else {
                    Glide.with(BaseApplication.context).load(R.drawable.content_subject_cover).apply(new RequestOptions().transform(new RoundedCornersTransform(8))).into(subjectImg);
                }
            }else {
                String imgUrl = content.imgUrl;
                subjectImg.loadResizedImage(DisplayUtils.getScreenWidth(), 8,imgUrl);
            }

        }
        else {
            // Without a resource type, the row uses imgUrl and hides the tag strip.
            String imgUrl = content.imgUrl;
            subjectImg.loadResizedImage(DisplayUtils.getScreenWidth(), 8,imgUrl);
            tagLayout.setVisibility(View.INVISIBLE);
        }
    }
}
