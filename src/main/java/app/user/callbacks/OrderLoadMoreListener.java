/*
 * Load-more hook for the order list: it advances the activity's pageNo by one and calls loadOrders
 * for the next page.
 */
package app.user.callbacks;

import com.miterix.PhoenixHealth.activity.user.UserOrderActivity;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public final class OrderLoadMoreListener implements OnLoadMoreListener {

    public final UserOrderActivity activity;

    public OrderLoadMoreListener(UserOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.pageNo++;
        activity.loadOrders();
    }
}
