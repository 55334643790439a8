/*
 * Pull-to-refresh hook for the order list; it resets the activity's shared pageNo to 1 before
 * loadOrders, undoing OrderLoadMoreListener's increments.
 */
package app.user.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.activity.user.UserOrderActivity;

public final class OrderRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final UserOrderActivity activity;

    public OrderRefreshListener(UserOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageNo = 1;
        activity.loadOrders();
    }
}
