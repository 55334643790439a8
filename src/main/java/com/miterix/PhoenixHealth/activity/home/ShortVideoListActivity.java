/*
 * Shows short videos in a two-column grid and picks one of four feeds from the "source" intent
 * extra in onCreate. Each loader builds its request from pageNo and the id fields. Its success
 * callback replaces the list on page 1 or appends otherwise, numbers each item within that
 * response, and tells the load-more module whether to keep going. pageNo is shared state that the
 * loaders read but that no method in this class changes. The refresh, load-more and item-click
 * listeners receive the activity so they can act on it.
 */
package com.miterix.PhoenixHealth.activity.home;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.adapter.ShortVideoListAdapter;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.bean.ShortVideoObject;

import app.home.listeners.ShortVideoListItemClickListener;
import app.home.listeners.ShortVideoLoadMoreListener;
import app.home.listeners.ShortVideoRefreshListener;

import network.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class ShortVideoListActivity extends BaseActivity {
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ShortVideoListAdapter adapter;

    /**
     * Only the ids for the chosen source are read from the intent, so the others stay null; source
     * itself is null when the intent has no such extra.
     */
    public String source, menuId, categoryId, groupId;
    /**
     * The list the adapter is constructed with.
     */
    public final ArrayList<ShortVideoObject.ShortVideo> videos = new ArrayList<>();

    /**
     * Inflates the empty placeholder using recyclerView for layout params without attaching it, so
     * initView must already have run.
     */
    public static View createEmptyView(ShortVideoListActivity activity) {
        return activity.getLayoutInflater().inflate(R.layout.view_empty, activity.recyclerView, false);
    }

    @Override
    public final void initView() {
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);

        // Two columns, so items fill the grid in pairs left to right.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new ShortVideoListAdapter(videos);
        recyclerView.setAdapter(adapter);

        // 16dp spacer above the grid
        LinearLayout topView1 = new LinearLayout(this);
        // The +0.5 rounds to the nearest pixel before the cast truncates; at density 2.0 this
        // gives 32.5 then 32 px, and at 1.5 it gives 24.5 then 24 px.
        topView1.setMinimumHeight((int) (16.0F * this.getResources().getDisplayMetrics().density + 0.5f));
        adapter.addHeaderView(topView1, 1);

        // The refresh gesture is switched off even though a refresh listener is attached below.
        refreshLayout.setEnabled(false);

        adapter.setOnItemClickListener(new ShortVideoListItemClickListener(this));
        refreshLayout.setOnRefreshListener(new ShortVideoRefreshListener(this));
        adapter.getLoadMoreModule().setOnLoadMoreListener(new ShortVideoLoadMoreListener(this));
        // Load-more fires on its own as the end of the list is reached, even when the first page
        // does not fill the screen.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
        loadMoreModule.setLoadMoreView(new SimpleLoadMoreView());
    }

    public int pageNo = 1;

    /**
     * Fetches one page of a menu feed by GET; for example, menuId "7" on page 1 requests
     * "/menu_bar/list/7/1".
     */
    public final void loadMenuPage() {
        String path = "/menu_bar/list/" + menuId + "/" + pageNo;
        getPresenter().get(path, true, null, ShortVideoObject.class).subscribe(new ResponseCallback() {
            @Override
            public final void onSuccess(Object o) {
                ShortVideoObject object = (ShortVideoObject) o;
                // Stops the refresh spinner and re-enables load-more before the new data is
                // applied.
                refreshLayout.setRefreshing(false);
                adapter.getLoadMoreModule().setEnableLoadMore(true);

                // The index is the position within this response only, so the items of page 2
                // start again at 0.
                for(int i = 0; i < object.pageData.size(); i++) {
                    object.pageData.get(i).index = i;
                }

                // Page 1 replaces the whole list and shows the placeholder when it is empty; later
                // pages only append.
                if(pageNo == 1) {
                    adapter.setList(object.pageData);

                    if(object.pageData.size() == 0) {
                        adapter.setEmptyView(createEmptyView(ShortVideoListActivity.this));
                    }
                } else {
                    adapter.addData(object.pageData);
                }

                // An empty page ends paging for good, while a non-empty one marks this load as
                // done so the next can start.
                if(object.pageData.size() == 0) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    /**
     * Same handling as loadMenuPage, with the path built from categoryId, for example
     * "/info/list/category/3/2".
     */
    public final void loadCategoryPage() {
        String path = "/info/list/category/" + categoryId + "/" + pageNo;
        getPresenter().get(path, true, null, ShortVideoObject.class).subscribe(new ResponseCallback() {
            @Override
            public final void onSuccess(Object o) {
                ShortVideoObject object = (ShortVideoObject) o;
                refreshLayout.setRefreshing(false);
                adapter.getLoadMoreModule().setEnableLoadMore(true);

                for(int i = 0; i < object.pageData.size(); i++) {
                    object.pageData.get(i).index = i;
                }

                if(pageNo == 1) {
                    adapter.setList(object.pageData);

                    if(object.pageData.size() == 0) {
                        adapter.setEmptyView(createEmptyView(ShortVideoListActivity.this));
                    }
                } else {
                    adapter.addData(object.pageData);
                }

                if(object.pageData.size() == 0) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    /**
     * The "category_group" source posts to the list endpoint and "category_all" posts to the all
     * endpoint, asking for 20 items per page.
     */
    public final void loadCategoryGroup() {
        String path = "";
        if(source.equals("category_group")) {
            path = "/category_group/list";
        } else if(source.equals("category_all")) {
            path = "/category_group/all";
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "20");
        params.put("categoryId", categoryId);
        // HashMap accepts null values, so a missing extra is stored as a null entry.
        params.put("groupId", groupId);

        getPresenter().post(path, true, params, ShortVideoObject.class).subscribe(new ResponseCallback() {
            @Override
            public final void onSuccess(Object o) {
                ShortVideoObject object = (ShortVideoObject) o;
                refreshLayout.setRefreshing(false);
                adapter.getLoadMoreModule().setEnableLoadMore(true);

                for(int i = 0; i < object.pageData.size(); i++) {
                    object.pageData.get(i).index = i;
                }

                if(pageNo == 1) {
                    adapter.setList(object.pageData);

                    if(object.pageData.size() == 0) {
                        adapter.setEmptyView(createEmptyView(ShortVideoListActivity.this));
                    }
                } else {
                    adapter.addData(object.pageData);
                }

                if(object.pageData.size() == 0) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    /**
     * Posts to the all-vlog feed and nests categoryId under "searchInput" only when it has been
     * set.
     */
    public final void loadAllVlog() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "20");
        if(categoryId != null) {
            HashMap<String, String> searchInput = new HashMap<>();
            searchInput.put("categoryId", categoryId);
            params.put("searchInput", searchInput);
        }

        getPresenter().post("/layout/all_vlog", true, params, ShortVideoObject.class).subscribe(new ResponseCallback() {
            @Override
            public final void onSuccess(Object o) {
                ShortVideoObject object = (ShortVideoObject) o;
                refreshLayout.setRefreshing(false);
                adapter.getLoadMoreModule().setEnableLoadMore(true);

                for(int i = 0; i < object.pageData.size(); i++) {
                    object.pageData.get(i).index = i;
                }

                if(pageNo == 1) {
                    adapter.setList(object.pageData);

                    if(object.pageData.size() == 0) {
                        adapter.setEmptyView(createEmptyView(ShortVideoListActivity.this));
                    }
                } else {
                    adapter.addData(object.pageData);
                }

                if(object.pageData.size() == 0) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set before any loader runs, since their callbacks touch views found in it.
        setContentView(R.layout.activity_short_video_list);

        Intent intent = getIntent();
        source = intent.getStringExtra("source");

        // A missing source loads the all-vlog feed; a source value outside the four matched here
        // loads nothing.
        if(source == null) {
            loadAllVlog();
        } else if(source.equals("menu")) {
            menuId = intent.getStringExtra("menuId");
            loadMenuPage();
        } else if(source.equals("category")) {
            categoryId = intent.getStringExtra("categoryId");
            loadCategoryPage();
        } else if(source.equals("category_group") || source.equals("category_all")) {
            // Both group sources need groupId and categoryId.
            groupId = intent.getStringExtra("groupId");
            categoryId = intent.getStringExtra("categoryId");
            loadCategoryGroup();
        }
    }
}
