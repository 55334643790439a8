/*
 * Searches comics by keyword and shows the results in a paged list with pull-to-refresh.
 * searchComics posts the keyword, the optional entry and page to the shared "/search" endpoint
 * with dataSrc "comic". Its reply fills an ArticleAdapter, the same adapter class the article list
 * uses. The refresh, load-more and click listeners receive this fragment and reach keyword, page
 * and the adapter through its public fields.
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


import app.ui.listeners2.ComicItemClickListener;
import app.ui.listeners2.ComicLoadMoreListener;
import app.ui.listeners2.ComicRefreshListener;

public class ComicFragment extends BaseFragment {
    public SwipeRefreshLayout refreshLayout;
    /**
     * Typed as ArticleAdapter because comic results arrive as InfoContent, the same item type as
     * articles.
     */
    public ArticleAdapter comicAdapter;
    public RecyclerView recyclerView;

    /**
     * Search inputs. keyword is always sent as "key"; entry is sent only when non-null.
     */
    public String keyword;
    public String entry;
    public int page = 1;
    public ArrayList<InfoContentObject.InfoContent> comics = new ArrayList<>();

    /**
     * Example body for keyword "sleep", page 2 and no entry: {searchInput: {dataSrc: "comic", key:
     * "sleep"}, pageSize: "20", pageNo: "2"}. The reply reads page again when it arrives to choose
     * between replacing and appending.
     */
    public final void searchComics() {
        HashMap<String, String> searchInput = new HashMap<>(java.util.Collections.singletonMap("dataSrc", "comic"));
        searchInput.put("key", keyword);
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
                        comicAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        // On page 1 the list is replaced. If it came back empty while the fragment
                        // is attached, an empty-state view is inflated with recyclerView's layout
                        // params, without being added to it.
                        if (page == 1) {
                            comicAdapter.setList(responseDto.pageData);
                            if (responseDto.pageData.size() == 0 && getActivity() != null) {
                                View view = LayoutInflater.from(getActivity()).inflate(R.layout.quickadapter_empty_layout, recyclerView, false);
                                comicAdapter.setEmptyView(view);
                            }
                        } else {
                            comicAdapter.addData(responseDto.pageData);
                        }
                        // Empty results end paging. Otherwise load-more is marked complete, so the
                        // next scroll can request more.
                        if (responseDto.pageData.size() == 0) {
                            comicAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            comicAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comic, container, false);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.comic_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // comics is the adapter's initial data, handed over before any search runs.
        comicAdapter = new ArticleAdapter(comics);
        recyclerView.setAdapter(comicAdapter);

        refreshLayout.setOnRefreshListener(new ComicRefreshListener(this));
        comicAdapter.getLoadMoreModule().setOnLoadMoreListener(new ComicLoadMoreListener(this));
        comicAdapter.getLoadMoreModule().setAutoLoadMore(true);
        comicAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        BaseLoadMoreModule loadMoreModule = comicAdapter.getLoadMoreModule();
        loadMoreModule.setLoadMoreView(new SimpleLoadMoreView());
        comicAdapter.setOnItemClickListener(new ComicItemClickListener(this));
        return view;
    }
}
