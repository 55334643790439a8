package com.miterix.PhoenixHealth.ui.home;

import android.os.Bundle;
import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.a_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.adapter.ArticleAdapter;
import com.miterix.PhoenixHealth.base.BaseFragment;
import com.miterix.PhoenixHealth.bean.InfoContentObject;

import java.util.ArrayList;
import java.util.HashMap;

import o3.ResponseCallback;

import j1.LoadMoreModule;

import app.ui.listeners2.ComicItemClickListener;
import app.ui.listeners2.ComicLoadMoreListener;
import app.ui.listeners2.ComicRefreshListener;

public class ComicFragment extends BaseFragment {
    public SwipeRefreshLayout refreshLayout;
    public ArticleAdapter comicAdapter;
    public RecyclerView recyclerView;

    public String keyword;
    public String entry;
    public int page = 1;
    public ArrayList<InfoContentObject.InfoContent> comics = new ArrayList<>();

    public final void searchComics() {
        HashMap<String, String> searchInput = a_2.i("dataSrc", "comic");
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
                        comicAdapter.l().setEnableLoadMore(true);
                        if (page == 1) {
                            comicAdapter.x(responseDto.pageData);
                            if (responseDto.pageData.size() == 0 && getActivity() != null) {
                                View view = LayoutInflater.from(getActivity()).inflate(R.layout.quickadapter_empty_layout, recyclerView, false);
                                comicAdapter.w(view);
                            }
                        } else {
                            comicAdapter.b(responseDto.pageData);
                        }
                        if (responseDto.pageData.size() == 0) {
                            comicAdapter.l().loadMoreEnd();
                        } else {
                            comicAdapter.l().loadMoreComplete();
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
        comicAdapter = new ArticleAdapter(comics);
        recyclerView.setAdapter(comicAdapter);

        refreshLayout.setOnRefreshListener(new ComicRefreshListener(this));
        comicAdapter.l().setOnLoadMoreListener(new ComicLoadMoreListener(this));
        comicAdapter.l().autoLoadMore = true;
        comicAdapter.l().enableLoadMoreIfNotFullPage = true;
        LoadMoreModule loadMoreModule = comicAdapter.l();
        loadMoreModule.loadMoreView = f_2.b(loadMoreModule);
        comicAdapter.h = new ComicItemClickListener(this);
        return view;
    }
}
