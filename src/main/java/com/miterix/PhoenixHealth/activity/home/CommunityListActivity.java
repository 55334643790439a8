/*
 * Paged list of community topics. onCreate loads the current pageNo, and initView wires
 * pull-to-refresh, load-more and item-click listeners that drive later loads. loadList posts
 * pageNo with a fixed page size of 20 to "/topic/list". Page 1 replaces the adapter's data while
 * later pages are appended, and the load-more module is reset or marked failed depending on
 * whether the page came back empty.
 */
package com.miterix.PhoenixHealth.activity.home;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.adapter.CommunityListAdapter;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.bean.CommunityObject;

import app.home.listeners.CommunityListItemClickListener;
import app.home.listeners.CommunityListLoadMoreListener;
import app.home.listeners.CommunityListRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

import network.ResponseCallback;


public class CommunityListActivity extends BaseActivity {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView listRecycler;
    public CommunityListAdapter listAdapter;
    public int pageNo = 1;
    public ArrayList<CommunityObject.CommunityListObject> items = new ArrayList<>();

    @Override
    public final void initView() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);

        listRecycler = (RecyclerView) findViewById(R.id.recycler_view);
        listRecycler.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new CommunityListAdapter(items);
        listRecycler.setAdapter(listAdapter);

        //设置下拉刷新监听
        refreshLayout.setOnRefreshListener(new CommunityListRefreshListener(CommunityListActivity.this));

        //设置加载更多监听
        listAdapter.getLoadMoreModule().setOnLoadMoreListener(new CommunityListLoadMoreListener(CommunityListActivity.this));
        //打开加载更多功能
        listAdapter.getLoadMoreModule().setAutoLoadMore(true);
        listAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        //设置加载更多视图
        BaseLoadMoreModule loadMoreModule = listAdapter.getLoadMoreModule();
        loadMoreModule.setLoadMoreView(new SimpleLoadMoreView());

        //设置列表点击监听
        listAdapter.setOnItemClickListener(new CommunityListItemClickListener(this));
    }

    /**
     * pageNo is read when the request is built, so it must already hold the wanted page. It
     * decides both what is requested and whether the result replaces or extends the list.
     */
    public final void loadList() {
        HashMap<String, String> param = new HashMap<>();
        param.put("pageNo", String.valueOf(pageNo));
        param.put("pageSize", "20");
        getPresenter().post("/topic/list", true, param, CommunityObject.class).execute(new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                CommunityObject data = (CommunityObject) result;
                //取消刷新动画
                refreshLayout.setRefreshing(false);
                //启用加载更多功能
                listAdapter.getLoadMoreModule().setEnableLoadMore(true);
                //更新列表内容到列表控件
                if (pageNo == 1) {
                    listAdapter.setList(data.pageData);
                } else {
                    listAdapter.addData(data.pageData);
                }
                // An empty page, even page 1, is reported to the module through onLoadFailed. A
                // non-empty page resets the module so a later scroll to the end can request more.
                if (data.pageData.size() == 0) {
                    listAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    listAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    @Override
    public final void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        setContentView(R.layout.fragment_community_list);
        loadList();
    }

}
