/*
 * Lists the user's favorite articles, fetched 20 at a time from /my/favorite_new/ARTICLE.
 * onCreateView builds the list, hands this fragment to the refresh, load-more and item-click
 * listeners, and sends the first request. Each successful response goes to onDataLoaded, which
 * replaces the rows when page is 1 and appends them otherwise. page is not changed in this class,
 * so whoever asks for another page sets it before calling loadData.
 */
package com.miterix.PhoenixHealth.ui.user;

import com.miterix.PhoenixHealth.R;
import android.os.Bundle;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.adapter.CollectInfoAdapter;
import com.miterix.PhoenixHealth.base.BaseFragment;
import com.miterix.PhoenixHealth.bean.CollectInfoObject;
import com.miterix.PhoenixHealth.bean.InfoContentObject;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;

import java.util.ArrayList;
import java.util.HashMap;

import network.ResponseCallback;

import user.page.listeners.ArticleItemClickListener;
import user.page.listeners.ArticleLoadMoreListener;
import user.page.listeners.ArticleRefreshListener;

public class CollectArticleFragment extends BaseFragment {
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public CollectInfoAdapter adapter;
    /**
     * 1-based page number, sent as pageNo. onDataLoaded reads it when the response arrives to
     * choose between replacing and appending.
     */
    public int page = 1;
    /**
     * Initial backing list given to the adapter. A page-1 setList swaps in the response list.
     */
    public ArrayList<InfoContentObject.InfoContent> items = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collect_info_list, container, false);
        refreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = view.findViewById(R.id.collect_info_recylerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CollectInfoAdapter(R.layout.item_collect_article, items);
        recyclerView.setAdapter(adapter);

        // Each listener receives this fragment, which gives it access to page, adapter and
        // loadData.
        refreshLayout.setOnRefreshListener(new ArticleRefreshListener(this));
        adapter.getLoadMoreModule().setOnLoadMoreListener(new ArticleLoadMoreListener(this));
        // Load-more fires at the list's end, and also when the first page is too short to fill the
        // screen.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
        loadMoreModule.setLoadMoreView(new SimpleLoadMoreView());
        adapter.setOnItemClickListener(new ArticleItemClickListener(this));

        // The first request is sent only after the views exist, because onDataLoaded uses
        // refreshLayout and adapter.
        loadData();
        return view;
    }

    public final void loadData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", String.valueOf(page));
        // The page size is fixed at 20 and sent as a string, like pageNo.
        map.put("pageSize", String.valueOf(20));
        getPresenter().request("/my/favorite_new/ARTICLE", true, map, CollectInfoObject.class).execute(new ResponseCallback() {
            @Override
            public final void onSuccess(Object o) {
                CollectArticleFragment.this.onDataLoaded((CollectInfoObject) o);
            }
        });
    }

    private void onDataLoaded(CollectInfoObject data) {
        // For either page kind, stop the refresh spinner and re-enable load-more before applying
        // rows.
        refreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        ArrayList<InfoContentObject.InfoContent> ret = data.pageData;
        if (page == 1) {
            adapter.setList(ret);
            adapter.notifyDataSetChanged();
            // The empty view is set only on page 1. An empty later page keeps the rows already
            // shown.
            if (ret.size() == 0) {
                adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_empty, recyclerView, false));
            }
        } else {
            adapter.addData(ret);
            adapter.notifyDataSetChanged();
        }
        // an empty page after the first one means everything is loaded
        if (ret.size() == 0 && page != 1) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }
}
