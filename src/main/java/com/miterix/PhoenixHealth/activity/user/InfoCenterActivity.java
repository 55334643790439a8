/*
 * Lists inbox messages with pull-to-refresh and automatic paging. loadInfoList posts the current
 * pageNo with a page size of 20. Page 1 replaces the adapter's list and later pages append to it.
 * The refresh and load-more listeners are given this activity, and the paging position lives in
 * the public pageNo field that loadInfoList reads. A page that comes back empty ends load-more.
 */
package com.miterix.PhoenixHealth.activity.user;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.adapter.InfoCenterAdapter;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.bean.InfoCenterObject;

import app.user.callbacks.InfoCenterItemClickListener;
import app.user.callbacks.InfoCenterLoadMoreListener;
import app.user.callbacks.InfoCenterRefreshListener;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;

import network.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class InfoCenterActivity extends BaseActivity {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public InfoCenterAdapter adapter;
    /**
     * 1-based page index; loadInfoList treats 1 as a fresh load.
     */
    public int pageNo = 1;
    public ArrayList<InfoCenterObject.InfoObject> infoList = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_info_center);
        // The first page is requested as soon as the layout is set.
        loadInfoList();
    }

    @Override
    public final void initView() {
        navigationBar.setTitle("消息中心");
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.info_recylerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InfoCenterAdapter(infoList);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new InfoCenterRefreshListener(this));
        adapter.getLoadMoreModule().setOnLoadMoreListener(new InfoCenterLoadMoreListener(this));
        // Load-more fires automatically near the end of the list, even when the first page does
        // not fill the screen.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        BaseLoadMoreModule loader = adapter.getLoadMoreModule();
        loader.setLoadMoreView(new SimpleLoadMoreView());
        adapter.setOnItemClickListener(new InfoCenterItemClickListener(this));
    }

    public final void loadInfoList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + 20);
        // Only onSuccess is overridden here, and the response is cast to InfoCenterObject.
        getPresenter().post("/user_inbox/list", true, params, InfoCenterObject.class).subscribe(new ResponseCallback() {
            @Override
            public final void onSuccess(Object obj) {
                InfoCenterObject infoCenterObject = (InfoCenterObject) obj;
                refreshLayout.setRefreshing(false);
                // Load-more is re-enabled after every successful page.
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                // setList makes a refresh drop the old items. An empty first page also shows the
                // empty view.
                if (pageNo == 1) {
                    adapter.setList(infoCenterObject.pageData);
                    if (infoCenterObject.pageData.size() == 0) {
                        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_list_empty_base, recyclerView, false));
                    }
                } else {
                    adapter.addData(infoCenterObject.pageData);
                }
                // An empty page ends paging with loadMoreEnd; any other size lets the next page
                // load. Example: pages of 20, 20 and 0 items give 40 rows and then the end state.
                if (infoCenterObject.pageData.size() == 0) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }
}
