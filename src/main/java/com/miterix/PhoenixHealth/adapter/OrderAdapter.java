/*
 * Fills the item_order row for each order with its business name, price behind a yuan sign, pay
 * time and status, and uses larger text when large-font mode is on.
 */
package com.miterix.PhoenixHealth.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.OrderInfoObject;

import java.util.ArrayList;

/** The orders of "my orders" (UserOrderActivity): name, price, time and status of each. */
public class OrderAdapter extends BaseQuickAdapter implements LoadMoreModule {

    public OrderAdapter(ArrayList data) {
        super(R.layout.item_order, data);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object o) {
        // The raw base type passes elements as Object, so every element of the constructor's list
        // must be an OrderInfo or this cast throws.
        OrderInfoObject.OrderInfo item = (OrderInfoObject.OrderInfo) o;
        TextView title = (TextView) baseViewHolder.findView(R.id.order_title);
        TextView price = (TextView) baseViewHolder.findView(R.id.order_price);
        TextView time = (TextView) baseViewHolder.findView(R.id.order_time);
        TextView status = (TextView) baseViewHolder.findView(R.id.order_status);
        title.setText(item.businessName);
        // The price is joined as it comes, without formatting, e.g. 9.9 shows as "¥9.9".
        price.setText("¥" + item.price);
        time.setText(item.payTime);
        status.setText(item.orderStatus);
        // The flag is read on every bind, so a mode change shows in rows as they are bound again;
        // large mode adds 2 sp to both the title and the time.
        if (BaseApplication.context.getSharedPreferences("SP", 0).getBoolean("old_mode", false)) {//是否为大字模式
            title.setTextSize(19);
            time.setTextSize(16);
        } else {
            title.setTextSize(17);
            time.setTextSize(14);
        }
    }
}
