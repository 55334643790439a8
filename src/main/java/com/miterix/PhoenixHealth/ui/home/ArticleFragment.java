/*
 * Lists articles from one of three sources: a home navigation tab, one doctor's articles, or a
 * keyword search. Pull-to-refresh and scrolling both load pages. Each loader reads the public
 * fields and page and sends one request. Its reply stops the refresh spinner, re-enables
 * load-more, replaces the list on page 1 or appends otherwise, and marks the end when a page is
 * empty. The refresh, load-more and click listeners are built with this fragment, so they share
 * these fields. The doctor and search loaders also show an empty-state view when page 1 has no
 * results; the navigation loader does not.
 */
package com.miterix.PhoenixHealth.ui.home;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.adapter.ArticleAdapter;
import com.miterix.PhoenixHealth.base.BaseFragment;
import com.miterix.PhoenixHealth.bean.InfoContentObject;

import java.util.ArrayList;
import java.util.HashMap;

import network.ResponseCallback;


import app.ui.listeners2.ArticleItemClickListener;
import app.ui.listeners2.ArticleLoadMoreListener;
import app.ui.listeners2.ArticleRefreshListener;

public class ArticleFragment extends BaseFragment {
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ArticleAdapter articleAdapter;

    /**
     * Inputs for the three loaders: navigateId for loadNavigateArticles, doctorId for
     * loadDoctorArticles, and keyword with the optional entry for searchArticles. Each must be set
     * before its loader runs.
     */
    public String navigateId;
    public String doctorId;
    public String keyword;
    public String entry;
    /**
     * Current page, starting at 1. None of the loaders here changes it.
     */
    public int page = 1;

    public ArrayList<InfoContentObject.InfoContent> articles = new ArrayList<>();

    /**
     * GETs "/home/navigate/{navigateId}/{page}", so navigateId "7" and page 2 give
     * "/home/navigate/7/2". The reply checks page when it arrives, not when the request was sent.
     * If page moved in between, a first page would be appended or a later page would replace the
     * list.
     */
    public final void loadNavigateArticles() {
        String pageHeaderApi = "/home/navigate/" + navigateId + "/" + page;
        getPresenter().get(pageHeaderApi, true, null, InfoContentObject.class)
                .subscribe(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response) {
                        InfoContentObject responseDto = (InfoContentObject) response;
                        // Stops the pull-to-refresh spinner whether the request came from a
                        // refresh or from load-more.
                        refreshLayout.setRefreshing(false);
                        // Turns load-more back on for every reply, including empty ones, before
                        // the end or complete state is set.
                        articleAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        // Page 1 replaces the whole list, so a refresh drops older rows; later
                        // pages are appended.
                        if (page == 1) {
                            articleAdapter.setList(responseDto.pageData);
                        } else {
                            articleAdapter.addData(responseDto.pageData);
                        }
                        // An empty page means there is nothing more to fetch, and loadMoreEnd
                        // stops further automatic loads. loadMoreComplete lets the next scroll
                        // trigger another load.
                        if (responseDto.pageData.size() == 0) {
                            articleAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            articleAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                });
    }

    /**
     * POSTs to "/doctor/homepage/articles" with a body such as {searchInput: {doctorId: "d1"},
     * pageNo: "2", pageSize: "20"}. pageNo and pageSize are sent as strings.
     */
    public final void loadDoctorArticles() {
        HashMap<String, String> headerSearchInput = new HashMap<>();
        headerSearchInput.put("doctorId", doctorId);
        HashMap<String, Object> dto = new HashMap<>();
        dto.put("searchInput", headerSearchInput);
        dto.put("pageNo", String.valueOf(page));
        dto.put("pageSize", "20");
        String pageHeaderApi = "/doctor/homepage/articles";
        getPresenter().post(pageHeaderApi, true, dto, InfoContentObject.class)
                .subscribe(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response) {
                        InfoContentObject responseDto = (InfoContentObject) response;
                        refreshLayout.setRefreshing(false);
                        articleAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        if (page == 1) {
                            articleAdapter.setList(responseDto.pageData);
                            // The empty view is set only for an empty first page, and only while
                            // the fragment is attached, since getActivity() is null once it is
                            // detached.
                            if (responseDto.pageData.size() == 0 && getActivity() != null) {
                                View view = LayoutInflater.from(getContext()).inflate(R.layout.quickadapter_empty_layout, recyclerView, false);
                                articleAdapter.setEmptyView(view);
                            }
                        } else {
                            articleAdapter.addData(responseDto.pageData);
                        }
                        if (responseDto.pageData.size() == 0) {
                            articleAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            articleAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                });
    }

    public final void searchArticles() {
        // The inner map starts with dataSrc set to "article". The comic and course screens send
        // "comic" and "course" to the same "/search" endpoint.
        HashMap<String, String> searchInput = new HashMap<>(java.util.Collections.singletonMap("dataSrc", "article"));
        searchInput.put("key", keyword);
        // entry is added only when set, so a null entry leaves the key out instead of sending
        // null.
        if (entry != null) {
            searchInput.put("entry", entry);
        }

        HashMap<String, Object> dto = new HashMap<>();
        dto.put("searchInput", searchInput);
        dto.put("pageSize", "20");
        dto.put("pageNo", String.valueOf(page));
        getPresenter().post("/search", true, dto, InfoContentObject.class)
                .subscribe(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response) {
                        InfoContentObject responseDto = (InfoContentObject) response;
                        refreshLayout.setRefreshing(false);
                        articleAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        if (page == 1) {
                            articleAdapter.setList(responseDto.pageData);
                            if (responseDto.pageData.size() == 0 && getActivity() != null) {
                                View view = LayoutInflater.from(getContext()).inflate(R.layout.quickadapter_empty_layout, recyclerView, false);
                                articleAdapter.setEmptyView(view);
                            }
                        } else {
                            articleAdapter.addData(responseDto.pageData);
                        }
                        if (responseDto.pageData.size() == 0) {
                            articleAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            articleAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the list and attaches the listeners. articles is handed to ArticleAdapter at
     * construction, before any request runs.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article, container, false);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.article_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        articleAdapter = new ArticleAdapter(articles);
        recyclerView.setAdapter(articleAdapter);

        refreshLayout.setOnRefreshListener(new ArticleRefreshListener(this));
        articleAdapter.getLoadMoreModule().setOnLoadMoreListener(new ArticleLoadMoreListener(this));
        articleAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more may fire even when the loaded rows do not fill the screen.
        articleAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        BaseLoadMoreModule loadMoreModule = articleAdapter.getLoadMoreModule();
        loadMoreModule.setLoadMoreView(new SimpleLoadMoreView());
        articleAdapter.setOnItemClickListener(new ArticleItemClickListener(this));
        return view;
    }
}
