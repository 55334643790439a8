/*
 * Supplies the course list row layout and locates its image, title, price and history-price views
 * for ItemViewProvider. createItemView inflates the row without attaching it to the parent. Each
 * getter finds its view in a holder built from that layout, so those ids must exist in
 * course_list_item.
 */
package app.promo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.xiaomi.push.ItemViewProvider;

public final class CourseItemProvider extends ItemViewProvider {

    @Override
    public final View createItemView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.course_list_item, parent, false);
    }

    @Override
    public final View getImageView(BaseViewHolder viewHolder) {
        return viewHolder.findView(R.id.live_course_list_item_image);
    }

    @Override
    public final View getTitleView(BaseViewHolder viewHolder) {
        return viewHolder.findView(R.id.live_course_list_item_title);
    }

    @Override
    public final View getPriceView(BaseViewHolder viewHolder) {
        return viewHolder.findView(R.id.live_course_list_item_price);
    }

    @Override
    public final View getHistoryPriceView(BaseViewHolder viewHolder) {
        return viewHolder.findView(R.id.live_course_list_item_history_price);
    }
}
