/*
 * Shows the user's favorite short videos in a two-column grid, fetched 20 at a time from
 * /my/favorite_new/VLOG. The first request is sent from onCreate, before onCreateView builds the
 * grid and wires item clicks, pull-to-refresh and load-more to listeners that each receive this
 * fragment. onDataLoaded applies each successful response, replacing the cells on page 1 and
 * appending them otherwise. page is not changed in this class, so callers set it before calling
 * loadData.
 */
package com.miterix.PhoenixHealth.ui.user;

import com.miterix.PhoenixHealth.R;
import android.os.Bundle;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.adapter.ShortVideoListAdapter;
import com.miterix.PhoenixHealth.base.BaseFragment;
import com.miterix.PhoenixHealth.bean.CollectShortVideoObject;
import com.miterix.PhoenixHealth.bean.ShortVideoObject;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;

import java.util.ArrayList;
import java.util.HashMap;

import network.ResponseCallback;

import user.page.listeners.ShortVideoItemClickListener;
import user.page.listeners.ShortVideoLoadMoreListener;
import user.page.listeners.ShortVideoRefreshListener;

public class CollectShortVideoFragment extends BaseFragment {
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public ShortVideoListAdapter adapter;
    /**
     * Final list given to the adapter at creation. The adapter's data is swapped by setList on
     * page 1.
     */
    public final ArrayList<ShortVideoObject.ShortVideo> videos = new ArrayList<>();
    /**
     * 1-based page number sent as pageNo and read again in onDataLoaded to choose replace or
     * append.
     */
    public int page = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first request leaves here, before any views exist. onDataLoaded uses refreshLayout
        // and adapter, so it relies on onCreateView having run by the time the response is
        // handled.
        loadData();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collect_short_video_list, container, false);
        refreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = view.findViewById(R.id.short_video_recylerView);

        // Two cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ShortVideoListAdapter(videos);
        recyclerView.setAdapter(adapter);
        // Item clicks go to a listener that holds this fragment.
        adapter.setOnItemClickListener(new ShortVideoItemClickListener(this));

        refreshLayout.setOnRefreshListener(new ShortVideoRefreshListener(this));
        adapter.getLoadMoreModule().setOnLoadMoreListener(new ShortVideoLoadMoreListener(this));
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // With a two-column grid, a short first page may not fill the screen, and this still lets
        // load-more ask for page 2.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
        loadMoreModule.setLoadMoreView(new SimpleLoadMoreView());

        return view;
    }

    public final void loadData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", String.valueOf(page));
        // Both paging values are sent as strings, and the response is parsed as
        // CollectShortVideoObject.
        map.put("pageSize", String.valueOf(20));
        getPresenter().request("/my/favorite_new/VLOG", true, map, CollectShortVideoObject.class).execute(new ResponseCallback() {
            @Override
            public final void onSuccess(Object o) {
                CollectShortVideoFragment.this.onDataLoaded((CollectShortVideoObject) o);
            }
        });
    }

    private void onDataLoaded(CollectShortVideoObject data) {
        // Every response stops the spinner and re-enables load-more before the grid changes.
        refreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        ArrayList<ShortVideoObject.ShortVideo> ret = data.pageData;
        if (page == 1) {
            adapter.setList(ret);
            adapter.notifyDataSetChanged();
            // The empty view shows only when page 1 has no videos.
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
