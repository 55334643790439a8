package app.user.callbacks;

import com.miterix.PhoenixHealth.activity.user.UserOrderActivity;

import listener.LoadMoreCallback;

public final class OrderLoadMoreListener implements LoadMoreCallback {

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
