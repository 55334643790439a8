/*
 * Binds favourited content into a layout whose id the caller passes in. The item's type chooses
 * between two view sets: type "0" uses the program views with a 16:9 cover, and every other type
 * uses the article views with the shared card height. The given layout must therefore contain the
 * view ids for whichever types the list can hold. Title size follows the "old_mode" preference in
 * both branches.
 */
package com.miterix.PhoenixHealth.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.InfoContentObject;
import com.miterix.PhoenixHealth.utils.DisplayUtils;
import com.miterix.PhoenixHealth.view.MLImageView;

import java.util.ArrayList;

// adapter/CollectInfoAdapter
// 资讯item的适配器
public class CollectInfoAdapter extends BaseQuickAdapter implements LoadMoreModule {

    public CollectInfoAdapter(int layoutResId, ArrayList<InfoContentObject.InfoContent> informationList) {
        super(layoutResId, informationList);
    }
    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        final InfoContentObject.InfoContent model = (InfoContentObject.InfoContent) item;
        // type must not be null, because equals is called on it directly. Any value other than
        // "0", for example "1", falls to the article branch.
        if (model.type.equals("0")) {
            MLImageView iv = helper.findView(R.id.program_img);
            ViewGroup.LayoutParams params = iv.getLayoutParams();
            // Integer arithmetic gives a 16:9 height. For example, a 1080-pixel screen gives 1080
            // * 9 / 16 = 607, with the .5 dropped.
            params.height = DisplayUtils.getScreenWidth() * 9 / 16;
            iv.setLayoutParams(params);
            // Both branches use loadImage here rather than the loadResizedImage used by the other
            // adapters, with the screen width and 8 as the first two arguments.
            iv.loadImage(DisplayUtils.getScreenWidth(), 8, model.imgUrl);
            // 标题
            TextView title = helper.findView(R.id.program_title);
            title.setText(model.title);
            SharedPreferences userSharePre = BaseApplication.context.getSharedPreferences("SP", Context.MODE_PRIVATE);
            boolean old = userSharePre.getBoolean("old_mode", false);
            // The sizes are 19 in old mode and 17 otherwise, the same in both branches, so keep
            // them in step if one changes.
            if (old) {
                title.setTextSize(19);
            } else {
                title.setTextSize(17);
            }

        } else {
            MLImageView iv = helper.findView(R.id.article_img);
            ViewGroup.LayoutParams params = iv.getLayoutParams();
            // The article cover uses the shared card height instead of 16:9, which matches the
            // article list elsewhere.
            params.height = DisplayUtils.getCardHeight();
            iv.setLayoutParams(params);
            iv.loadImage(DisplayUtils.getScreenWidth(), 8, model.imgUrl);
            // 标题
            TextView title = helper.findView(R.id.article_title);
            title.setText(model.title);
            SharedPreferences userSharePre = BaseApplication.context.getSharedPreferences("SP", Context.MODE_PRIVATE);
            boolean old = userSharePre.getBoolean("old_mode", false);
            if (old) {
                title.setTextSize(19);
            } else {
                title.setTextSize(17);
            }
        }
    }
}
