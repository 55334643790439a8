/*
 * Shows the signed-in user's orders in a RecyclerView with pull-to-refresh and load-more. Pages
 * are fetched from "/my/order", 20 at a time. The public pageNo field decides, in the success
 * callback, whether a response replaces the list (page 1) or is appended. The click, refresh and
 * load-more listeners are each built with this activity, so they can reach its public fields and
 * call loadOrders. onCreate sets the layout before the first request, and the callback assumes
 * initView has already assigned refreshLayout and adapter.
 */
package com.miterix.PhoenixHealth.activity.user;

import android.graphics.Color;
import android.os.Bundle;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.adapter.OrderAdapter;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.OrderInfoObject;

import app.user.callbacks.OrderItemClickListener;
import app.user.callbacks.OrderLoadMoreListener;
import app.user.callbacks.OrderRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

import network.ResponseCallback;

// user/UserOrderActivity
// 我的订单页面，展示所有订单，支持上拉加载更多和下拉刷新
public class UserOrderActivity extends BaseActivity {

  // 下拉刷新控件
  public SwipeRefreshLayout refreshLayout;

  // 列表视图
  public RecyclerView recyclerView;

  // 订单列表适配器
  public OrderAdapter adapter;

  // 当前页码
  public int pageNo = 1;

  // 订单列表数据源
  public ArrayList<OrderInfoObject.OrderInfo> orders = new ArrayList<>();

  public UserOrderActivity() {
    BaseApplication.context.getSharedPreferences("SP", 0);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_orders);
    // 加载订单列表数据
    loadOrders();
  }

  @Override
  public final void initView() {

    navigationBar.setTitle("我的订单");
    // 获取下拉刷新控件
    refreshLayout = findViewById(R.id.swipe_refresh_layout);

    // 获取recyclerView实例
    recyclerView = findViewById(R.id.order_recylerView);
    // 为recyclerView设置LayoutManager
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    // 初始化订单列表适配器，并绑定到列表视图
    adapter = new OrderAdapter(orders);
    recyclerView.setAdapter(adapter);

    // 设置订单项的点击监听事件
    adapter.setOnItemClickListener(new OrderItemClickListener(this));
    // 设置刷新按钮的颜色
    refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
    refreshLayout.setColorSchemeColors(Color.BLACK);
    // 刷新
    refreshLayout.setOnRefreshListener(new OrderRefreshListener(this));
    // 上拉加载更多
    adapter.getLoadMoreModule().setOnLoadMoreListener(new OrderLoadMoreListener(this));
    // Auto load-more together with enabling it on a page that is not full means a short first page
    // can still trigger the next request without the user scrolling.
    adapter.getLoadMoreModule().setAutoLoadMore(true);
    adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
    BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
    loadMoreModule.setLoadMoreView(new SimpleLoadMoreView());
  }

  public final void loadOrders() {

    // 创建一个空的HashMap用于携带查询参数
    HashMap<String, String> params = new HashMap<>();
    // The page number is sent as a string. The page size is fixed at 20, so each call asks for one
    // 20-item slice selected by pageNo.
    params.put("pageNo", String.valueOf(pageNo));
    params.put("pageSize", "20");
    // 回调
    this.getPresenter().get("/my/order", true, params, OrderInfoObject.class).enqueue(new ResponseCallback() {
      @Override
      public final void onSuccess(Object result) {
        OrderInfoObject response = (OrderInfoObject) result;
        // The spinner is stopped on every successful response, whichever page was requested.
        refreshLayout.setRefreshing(false);
        // Load-more is switched back on for every success, so a later scroll can request the next
        // page again.
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // Page 1 replaces the whole list, which clears rows from an earlier load. Only an empty
        // first page installs the empty view; an empty later page just ends paging.
        if (pageNo == 1) {
          adapter.setList(response.pageData);
          if (response.pageData.size() == 0) {
            View emptyView = getLayoutInflater().inflate(R.layout.empty_view, recyclerView, false);
            adapter.setEmptyView(emptyView);
          }
        } else {
          adapter.addData(response.pageData);
        }
        // An empty page marks the end, so load-more stops asking. For example, page 3 returning 0
        // items calls loadMoreEnd. Any non-empty page calls loadMoreComplete, which keeps
        // load-more active.
        if (response.pageData.size() == 0) {
          adapter.getLoadMoreModule().loadMoreEnd();
        } else {
          adapter.getLoadMoreModule().loadMoreComplete();
        }
      }
    });
  }

}
