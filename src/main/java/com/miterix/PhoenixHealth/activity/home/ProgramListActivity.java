/*
 * Shows a paged, vertically scrolling list of program items fetched from one of four endpoints,
 * chosen once in onCreate from the "source" intent extra. initView wires the shared programs list
 * into the adapter and attaches the refresh, load-more and item-click listeners, and each load
 * method then requests the page named by pageNo. Every response handler follows the same rule.
 * Page 1 replaces the list and shows the empty view if no items came back, while later pages
 * append. An empty page ends load-more, and a non-empty one marks it complete.
 */
package com.miterix.PhoenixHealth.activity.home;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.adapter.ProgramAdapter;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.bean.InfoContentObject;

import app.home.listeners.ProgramListItemClickListener;
import app.home.listeners.ProgramListLoadMoreListener;
import app.home.listeners.ProgramListRefreshListener;


import java.util.ArrayList;
import java.util.HashMap;

import network.ResponseCallback;

public class ProgramListActivity extends BaseActivity {
    public String source; // 'menu','category','category_group','category_all'
    public String categoryId;
    public String groupId;
    public String menuId;

    /**
     * Handed to the adapter when it is built in initView.
     */
    public ArrayList<InfoContentObject.InfoContent> programs = new ArrayList<>();
    /**
     * 1-based page number read by every load method; only the value 1 makes a response replace the
     * list instead of appending to it.
     */
    public int pageNo = 1;

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public ProgramAdapter adapter;

    @Override
    public final void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ProgramAdapter(programs);

        recyclerView.setAdapter(adapter);

        // Pull-to-refresh starts disabled, so the refresh listener set below only fires once
        // something re-enables the layout.
        refreshLayout.setEnabled(false);
            refreshLayout.setOnRefreshListener(new ProgramListRefreshListener(this));
        adapter.getLoadMoreModule().setOnLoadMoreListener(new ProgramListLoadMoreListener(this));
            // With auto load-more on and allowed even when the first page does not fill the
            // screen, a short first page can trigger the next request straight away.
            adapter.getLoadMoreModule().setAutoLoadMore(true);
            adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
        loadMoreModule.setLoadMoreView(new SimpleLoadMoreView());
        adapter.setOnItemClickListener(new ProgramListItemClickListener(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program_list);

        // A missing "source" extra loads the all-video list; a value outside the listed cases
        // loads nothing and leaves the list empty.
        Intent intent = getIntent();
        source = intent.getStringExtra("source");
        if (source == null) {
            loadAllVideoPrograms();
        } else if (source.equals("menu")) {
            menuId = intent.getStringExtra("menuId");
            loadMenuPrograms();
        } else if (source.equals("category")) {
            categoryId = intent.getStringExtra("categoryId");
            loadCategoryPrograms();
        } else if (source.equals("category_group") || source.equals("category_all")) {
            groupId = intent.getStringExtra("groupId");
            categoryId = intent.getStringExtra("categoryId");
            loadCategoryGroupPrograms();
        }
    }

    public final void loadCategoryPrograms() {
        // Category and page go into the path, e.g. categoryId "12" and pageNo 2 give
        // "/info/list/category/12/2".
        String path = String.format("/info/list/category/%s/%s", categoryId, pageNo);
        getPresenter().get(path, true, null, InfoContentObject.class).execute(new ResponseCallback() {
            @Override
            public final void onSuccess(Object response) {
                InfoContentObject result = (InfoContentObject) response;
                ProgramListActivity self = ProgramListActivity.this;
                // Stops any refresh spinner and re-enables load-more before the list changes,
                // whatever page this was.
                self.refreshLayout.setRefreshing(false);
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                if (pageNo == 1) {
                    // 第一页
                    adapter.setList(result.pageData);
                    // The empty view is set only on page 1; an empty later page just ends
                    // load-more and keeps what is already shown.
                    if (result.pageData.size() == 0) {
                        View emptyView = createEmptyView(ProgramListActivity.this);
                        adapter.setEmptyView(emptyView);
                    }
                } else {
                    // 其他页
                    adapter.addData(result.pageData);
                }
                // Worked cases: page 1 with 0 items clears the list, shows the empty view and ends
                // load-more; page 3 with 20 items appends them and marks load-more complete so the
                // next page can be requested.
                if (result.pageData.size() == 0) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    public final void loadCategoryGroupPrograms() {
        // Stays empty only if source is neither group value, and onCreate calls this method only
        // for those two.
        String path = "";
        if (source.equals("category_group")) {
            path = "/category_group/list";
        } else if (source.equals("category_all")) {
            path = "/category_group/all";
        }

        // Unlike the path-based loaders, paging goes in the POST body with a fixed size of 20; a
        // null categoryId or groupId is still put in, as HashMap accepts null values.
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "20");

        params.put("categoryId", categoryId);
        params.put("groupId", groupId);

        getPresenter().post(path, true, params, InfoContentObject.class).execute(new ResponseCallback() {
            @Override
            public final void onSuccess(Object response) {
                InfoContentObject result = (InfoContentObject) response;
                ProgramListActivity self = ProgramListActivity.this;
                self.refreshLayout.setRefreshing(false);
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                if (pageNo == 1) {
                    // 第一页
                    adapter.setList(result.pageData);
                    if (result.pageData.size() == 0) {
                        View emptyView = createEmptyView(ProgramListActivity.this);
                        adapter.setEmptyView(emptyView);
                    }
                } else {
                    // 其他页
                    adapter.addData(result.pageData);
                }
                // Same end rule as the other loaders: a page with no items stops further
                // load-more.
                if (result.pageData.size() == 0) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    public final void loadMenuPrograms() {
        // Menu id and page form the path, e.g. menuId "5" at page 1 gives "/menu_bar/list/5/1".
        String path = String.format("/menu_bar/list/%s/%s", menuId, pageNo);
        getPresenter().get(path, true, null, InfoContentObject.class).execute(new ResponseCallback() {
            @Override
            public final void onSuccess(Object response) {
                InfoContentObject result = (InfoContentObject) response;
                ProgramListActivity self = ProgramListActivity.this;
                self.refreshLayout.setRefreshing(false);
                adapter.getLoadMoreModule().setEnableLoadMore(true);

                if (pageNo == 1) {
                    // 第一页
                    adapter.setList(result.pageData);
                    if (result.pageData.size() == 0) {
                        View emptyView = createEmptyView(ProgramListActivity.this);
                        adapter.setEmptyView(emptyView);
                    }
                } else {
                    // 其他页
                    adapter.addData(result.pageData);
                }

                if (result.pageData.size() == 0) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    public final void loadAllVideoPrograms() {
        // No id is sent here; only the page number and the fixed page size of 20 select what comes
        // back.
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "20");

        getPresenter().post("/layout/all_video", true, params, InfoContentObject.class).execute(new ResponseCallback() {
            @Override
            public final void onSuccess(Object response) {
                InfoContentObject result = (InfoContentObject) response;
                ProgramListActivity self = ProgramListActivity.this;
                self.refreshLayout.setRefreshing(false);
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                if (pageNo == 1) {
                    // 第一页
                    adapter.setList(result.pageData);
                    if (result.pageData.size() == 0) {
                        View emptyView = createEmptyView(ProgramListActivity.this);
                        adapter.setEmptyView(emptyView);
                    }
                } else {
                    // 其他页
                    adapter.addData(result.pageData);
                }
                if (result.pageData.size() == 0) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    /**
     * Inflates against the RecyclerView so the root gets layout params for that parent, but passes
     * false so it is not attached there; the adapter places it through setEmptyView.
     */
    public static View createEmptyView(ProgramListActivity self) {
        return self.getLayoutInflater().inflate(R.layout.layout_program_empty_view, self.recyclerView, false);
    }

}
