/*
 * Shows a paged article list whose source is picked by the "source" intent extra: all articles, a
 * menu, a category, or a category group. onCreate reads the matching ids and calls one of four
 * loaders. Each loader builds its request from the shared pageNo and handles the reply the same
 * way, replacing the list on page 1 and appending on later pages. The refresh, load-more and
 * item-click listeners all get this activity, so they share pageNo, the ids and the adapter.
 */
package com.miterix.PhoenixHealth.activity.home;

import com.miterix.PhoenixHealth.R;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.listeners.ArticleListItemClickListener;
import app.home.listeners.ArticleListRefreshListener;
import app.home.listeners.ArticleLoadMoreListener;

import com.miterix.PhoenixHealth.adapter.ArticleAdapter;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.bean.InfoContentObject;


import network.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class ArticleListActivity extends BaseActivity {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ArticleAdapter articleAdapter;
    /**
     * source chooses the loader; which of the ids is set depends on it, and the others stay null.
     */
    public String source, categoryId, groupId, menuId;
    /**
     * Page counter read by every loader; 1 means a fresh list, and anything above 1 means append.
     */
    public int pageNo = 1;
    public ArrayList<InfoContentObject.InfoContent> articles = new ArrayList<>();

    @Override
    public final void initView() {
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.article_recylerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        articleAdapter = new ArticleAdapter(articles);
        recyclerView.setAdapter(articleAdapter);
        // The swipe gesture is disabled even though a refresh listener is set, so a pull does not
        // start a refresh.
        refreshLayout.setEnabled(false);
        refreshLayout.setOnRefreshListener(new ArticleListRefreshListener(this));


        articleAdapter.getLoadMoreModule().setOnLoadMoreListener(new ArticleLoadMoreListener(this));
        // Load-more fires on its own when the list scrolls to its end, and the next flag lets it
        // fire even when page 1 does not fill the screen.
        articleAdapter.getLoadMoreModule().setAutoLoadMore(true);
        articleAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        BaseLoadMoreModule loadMoreModule = articleAdapter.getLoadMoreModule();
        loadMoreModule.setLoadMoreView(new SimpleLoadMoreView());
        articleAdapter.setOnItemClickListener(new ArticleListItemClickListener(this));
    }

    /**
     * Inflated against the RecyclerView for its layout params but not attached; the adapter shows
     * it when a first page comes back empty.
     */
    public static View createEmptyView(ArticleListActivity self) {
        return self.getLayoutInflater().inflate(R.layout.layout_list_empty, self.recyclerView, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_list);
        Intent intent = getIntent();
        source = intent.getStringExtra("source");
        // A missing source loads all articles; an unrecognized value loads nothing and leaves the
        // list empty.
        if (source == null) {
            loadAllArticles();
        } else if (source.equals("menu")) {
            menuId = intent.getStringExtra("menuId");
            loadMenuArticles();
        } else if (source.equals("category")) {
            categoryId = intent.getStringExtra("categoryId");
            loadCategoryArticles();
        } else if (source.equals("category_group") || source.equals("category_all")) {
            groupId = intent.getStringExtra("groupId");
            categoryId = intent.getStringExtra("categoryId");
            loadGroupArticles();
        }
    }

    public final void loadCategoryArticles() {
        // The page number is part of the path, and no page size is sent.
        String url = "/info/list/category/" + categoryId + "/" + pageNo;
        getPresenter().get(url, true, null, InfoContentObject.class).subscribe(new ResponseCallback() {
            @Override
            public void onSuccess(Object resp) {
                InfoContentObject obj = (InfoContentObject) resp;
                // Stops any refresh spinner and re-enables load-more before the new data lands.
                refreshLayout.setRefreshing(false);
                articleAdapter.getLoadMoreModule().setEnableLoadMore(true);
                // Page 1 replaces whatever is shown, which clears stale rows on a reload; the
                // empty view is set only for an empty first page.
                if (pageNo == 1) {
                    articleAdapter.setList(obj.pageData);
                    if (obj.pageData.size() == 0) {
                        articleAdapter.setEmptyView(createEmptyView(ArticleListActivity.this));
                    }
                } else {
                    articleAdapter.addData(obj.pageData);
                }
                // An empty page ends paging. For example, if pages 1 and 2 return 20 rows each and
                // page 3 returns 0, loadMoreEnd stops further requests, while any non-empty page
                // reports completion and allows the next one.
                if (obj.pageData.size() == 0) {
                    articleAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    articleAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    public final void loadGroupArticles() {
        // Starts empty and is set only for the two group sources, which are the only ones onCreate
        // sends here.
        String url = "";
        if (source.equals("category_group")) {
            url = "/category_group/list";
        } else if (source.equals("category_all")) {
            url = "/category_group/all";
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        // Paging goes in the body: the page number as a string and a fixed size of 20, alongside
        // both ids.
        params.put("pageSize", "20");
        params.put("categoryId", categoryId);
        params.put("groupId", groupId);
        getPresenter().post(url, true, params, InfoContentObject.class).subscribe(new ResponseCallback() {
            @Override
            public void onSuccess(Object resp) {
                InfoContentObject obj = (InfoContentObject) resp;
                refreshLayout.setRefreshing(false);
                articleAdapter.getLoadMoreModule().setEnableLoadMore(true);
                if (pageNo == 1) {
                    articleAdapter.setList(obj.pageData);
                    if (obj.pageData.size() == 0) {
                        articleAdapter.setEmptyView(createEmptyView(ArticleListActivity.this));
                    }
                } else {
                    articleAdapter.addData(obj.pageData);
                }
                if (obj.pageData.size() == 0) {
                    articleAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    articleAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    public final void loadMenuArticles() {
        // Same reply handling as loadCategoryArticles, with the menu id and the page in the path.
        String url = "/menu_bar/list/" + menuId + "/" + pageNo;
        getPresenter().get(url, true, null, InfoContentObject.class).subscribe(new ResponseCallback() {
            @Override
            public void onSuccess(Object resp) {
                InfoContentObject obj = (InfoContentObject) resp;
                refreshLayout.setRefreshing(false);
                articleAdapter.getLoadMoreModule().setEnableLoadMore(true);
                if (pageNo == 1) {
                    articleAdapter.setList(obj.pageData);
                    if (obj.pageData.size() == 0) {
                        articleAdapter.setEmptyView(createEmptyView(ArticleListActivity.this));
                    }
                } else {
                    articleAdapter.addData(obj.pageData);
                }
                if (obj.pageData.size() == 0) {
                    articleAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    articleAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    public final void loadAllArticles() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "20");
        // Sends only paging fields; no id filters this list.
        getPresenter().post("/layout/all_article", true, params, InfoContentObject.class).subscribe(new ResponseCallback() {
            @Override
            public void onSuccess(Object resp) {
                InfoContentObject obj = (InfoContentObject) resp;
                refreshLayout.setRefreshing(false);
                articleAdapter.getLoadMoreModule().setEnableLoadMore(true);
                if (pageNo == 1) {
                    articleAdapter.setList(obj.pageData);
                    if (obj.pageData.size() == 0) {
                        articleAdapter.setEmptyView(createEmptyView(ArticleListActivity.this));
                    }
                } else {
                    articleAdapter.addData(obj.pageData);
                }
                if (obj.pageData.size() == 0) {
                    articleAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    articleAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

}
