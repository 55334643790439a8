/*
 * Shows a paged list of comics whose server source is chosen by the intent's "source" extra. A
 * null extra loads all comics, "menu" a menu bar, "category" a category, and "category_group" or
 * "category_all" a category group. Each of the four loaders requests page pageNo, then applies the
 * same rule. Page 1 replaces the adapter's list and installs an empty view if the page has no
 * items. Later pages are appended. An empty page ends load-more, and a non-empty one marks it
 * complete. pageNo is only read by the loaders; no method in this class changes it. initView hands
 * the refresh, load-more and item-click listeners this activity.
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

import app.home.listeners.ComicItemClickListener;
import app.home.listeners.ComicListLoadMoreListener;
import app.home.listeners.ComicRefreshListener;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.adapter.ArticleAdapter;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.bean.InfoContentObject;


import network.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class ComicListActivity extends BaseActivity {

    /**
     * Picks the loader in onCreate; a value other than the four handled ones loads nothing.
     */
    public String source; // 来源
    public String menuId;
    public String categoryId;
    public String groupId;

    /**
     * Starts at 1; a value of 1 makes a loader replace the list, and anything higher makes it
     * append.
     */
    public int pageNo = 1;
    public SwipeRefreshLayout refreshLayout; // 刷新
    public RecyclerView recyclerView;
    public ArticleAdapter adapter;
    /**
     * Backing list handed to ArticleAdapter in initView; it is empty at start.
     */
    public ArrayList<InfoContentObject.InfoContent> articles = new ArrayList<InfoContentObject.InfoContent>();

    /**
     * Inflated against recyclerView only for layout params; attachToRoot is false because the
     * adapter places the empty view itself.
     */
    public static View createEmptyView(ComicListActivity activity) {
        View emptyView = activity.getLayoutInflater().inflate(R.layout.layout_list_empty, activity.recyclerView, false);
        return emptyView;
    }

    /**
     * 加载全部漫画
     */
    public final void loadAllComics() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        // Fixed page size of 20 items per request.
        params.put("pageSize", "20"); // 滚动加载数据

        getPresenter().post("/layout/all_comic", true, params, InfoContentObject.class)
                .subscribe(new ResponseCallback() {
                    @Override
                    public final void onSuccess(Object object) {
                        final InfoContentObject contentObject = (InfoContentObject) object;
                        // The spinner is stopped and load-more re-enabled before the data is
                        // applied, so a pending refresh or load-more ends either way.
                        refreshLayout.setRefreshing(false);
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                        // Example: page 1 with 0 items gives an empty list, the empty view and
                        // loadMoreEnd; page 3 with 20 items appends them and calls
                        // loadMoreComplete.
                        if (pageNo == 1) {
                            adapter.setList(contentObject.pageData);
                            if (contentObject.pageData.size() == 0) {
                                View emptyView = createEmptyView(ComicListActivity.this);
                                adapter.setEmptyView(emptyView);
                            }
                        } else {
                            adapter.addData(contentObject.pageData);
                        }

                        // Only an empty page counts as the end. A short page such as 7 of 20 is
                        // still "complete", so the end comes only after one more request returns
                        // nothing.
                        if (contentObject.pageData.size() == 0) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                });
    }

    /**
     * 加载菜单栏内容
     */
    public final void loadMenuBarInfo() {
        // Menu content puts the page number in the path and sends no page size.
        String url = "/menu_bar/list/" + menuId  + "/" + pageNo;
        getPresenter().get(url, true, null, InfoContentObject.class)
                .subscribe(new ResponseCallback() {
                    @Override
                    public final void onSuccess(Object object) {
                        final InfoContentObject contentObject = (InfoContentObject) object;
                        refreshLayout.setRefreshing(false);
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                        if (pageNo == 1) {
                            adapter.setList(contentObject.pageData);
                            if (contentObject.pageData.size() == 0) {
                                View emptyView = createEmptyView(ComicListActivity.this);
                                adapter.setEmptyView(emptyView);
                            }
                        } else {
                            adapter.addData(contentObject.pageData);
                        }

                        if (contentObject.pageData.size() == 0) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                });
    }

    /**
     * 加载分类目录数据
     */
    public final void loadCategoryInfo() {
        // Same path shape as the menu loader, keyed by categoryId instead of menuId.
        String url = "/info/list/category/" + categoryId + "/" + pageNo;
        getPresenter().get(url, true, null, InfoContentObject.class)
                .subscribe(new ResponseCallback() {
                    @Override
                    public final void onSuccess(Object object) {
                        final InfoContentObject contentObject = (InfoContentObject) object;
                        refreshLayout.setRefreshing(false);
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                        if (pageNo == 1) {
                            adapter.setList(contentObject.pageData);
                            if (contentObject.pageData.size() == 0) {
                                View emptyView = createEmptyView(ComicListActivity.this);
                                adapter.setEmptyView(emptyView);
                            }
                        } else {
                            adapter.addData(contentObject.pageData);
                        }

                        if (contentObject.pageData.size() == 0) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                });
    }

    /**
     * 加载分类组下的内容
     */
    public final void loadCategoryGroup() {
        // The url stays empty for any other source, but onCreate calls this method only for the
        // two group sources.
        String url = "";
        if (source.equals("category_group")) {
            url = "/category_group/list";
        } else if (source.equals("category_all")) {
            url = "/category_group/all";
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "20");
        // categoryId and groupId are null when their extras are absent; HashMap accepts null
        // values, so they are sent as given.
        params.put("categoryId", categoryId);
        params.put("groupId", groupId);

        getPresenter()
                .post(url, true, params, InfoContentObject.class)
                .subscribe(new ResponseCallback() {
                    @Override
                    public final void onSuccess(Object object) {
                        final InfoContentObject contentObject = (InfoContentObject) object;
                        refreshLayout.setRefreshing(false);
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                        if (pageNo == 1) {
                            adapter.setList(contentObject.pageData);
                            if (contentObject.pageData.size() == 0) {
                                View emptyView = createEmptyView(ComicListActivity.this);
                                adapter.setEmptyView(emptyView);
                            }
                        } else {
                            adapter.addData(contentObject.pageData);
                        }

                        if (contentObject.pageData.size() == 0) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                });
    }

    @Override
    public final void initView() {

        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        // Vertical linear list; the adapter and its load-more module are set up next.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // initial data
        adapter = new ArticleAdapter(articles);
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh is switched off here even though a refresh listener is still attached.
        refreshLayout.setEnabled(false);
        // refresh listener
        refreshLayout.setOnRefreshListener(new ComicRefreshListener(this));
        adapter.getLoadMoreModule().setOnLoadMoreListener(new ComicListLoadMoreListener(this));
        // Load-more fires automatically at the list end, even when the first page does not fill
        // the screen.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);

        BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
        loadMoreModule.setLoadMoreView(new SimpleLoadMoreView());

        // item click listener
        adapter.setOnItemClickListener(new ComicItemClickListener(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaders start below without calling initView. Their callbacks use refreshLayout and
        // adapter, so initView must have run before the first response arrives.
        setContentView(R.layout.activity_comic_list);

        Intent intent = getIntent();
        source = intent.getStringExtra("source");
        // A missing source means the full comic list. Each other branch reads the extras it needs
        // first, then loads.
        if (source == null) { // 全部漫画
            // load comic data
            loadAllComics();
        } else if (source.equals("menu")) {
            menuId = intent.getStringExtra("menuId");
            // 加载数据
            loadMenuBarInfo();
        } else if (source.equals("category")) {
            categoryId = intent.getStringExtra("categoryId");
            loadCategoryInfo();
        } else if (source.equals("category_group") || source.equals("category_all")) {
            // Both group sources read groupId and categoryId; loadCategoryGroup then picks the
            // endpoint from source.
            groupId = intent.getStringExtra("groupId");
            categoryId = intent.getStringExtra("categoryId");
            loadCategoryGroup();
        }
    }
}
