/*
 * Opens order details when an order row is tapped. It reads the adapter's data list, keeps it on
 * UserOrderActivity as orders, and starts OrderDetailActivity with the tapped entry.
 */
package app.user.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.activity.user.OrderDetailActivity;
import com.miterix.PhoenixHealth.activity.user.UserOrderActivity;
import com.miterix.PhoenixHealth.bean.OrderInfoObject;

import java.util.ArrayList;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class OrderItemClickListener implements OnItemClickListener {
    public final UserOrderActivity activity;

    public OrderItemClickListener(UserOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NonNull final BaseQuickAdapter<?, ?> adapter, @NonNull final View view, final int position) {
        // This cast is unchecked, so the adapter's data must really be an ArrayList of OrderInfo
        // or a ClassCastException is thrown.
        ArrayList<OrderInfoObject.OrderInfo> list = (ArrayList<OrderInfoObject.OrderInfo>) adapter.getData();
        activity.orders = list;
        // The position comes from the adapter, so it indexes this same list: a tap on the third
        // row gives list.get(2).
        OrderInfoObject.OrderInfo info = list.get(position);
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        // OrderInfo goes into an intent extra, so it has to be Parcelable or Serializable.
        intent.putExtra("orderInfo", info);
        activity.startActivity(intent);
    }
}
