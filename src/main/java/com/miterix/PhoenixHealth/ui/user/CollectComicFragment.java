package com.miterix.PhoenixHealth.ui.user;

import android.os.Bundle;
import android.support.v4.media.session.f_2;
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

import j1.a_2;

import java.util.ArrayList;
import java.util.HashMap;

import network.ResponseCallback;

import user.page.listeners.ComicItemClickListener;
import user.page.listeners.ComicLoadMoreListener;
import user.page.listeners.ComicRefreshListener;

public class CollectComicFragment extends BaseFragment {
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public CollectInfoAdapter adapter;
    public int page = 1;
    public ArrayList<InfoContentObject.InfoContent> items = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558581, container, false);
        refreshLayout = view.findViewById(2131362905);
        recyclerView = view.findViewById(2131362048);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CollectInfoAdapter(2131558497, items);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new ComicRefreshListener(this));
        adapter.l().h(new ComicLoadMoreListener(this));
        adapter.l().f = true;
        adapter.l().g = true;
        a_2 loadMoreModule = adapter.l();
        loadMoreModule.e_3 = f_2.b(loadMoreModule);
        adapter.h = new ComicItemClickListener(this);

        loadData();
        return view;
    }

    public final void loadData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", String.valueOf(page));
        map.put("pageSize", String.valueOf(20));
        getPresenter().request("/my/favorite_new/COMIC", true, map, CollectInfoObject.class).execute(new ResponseCallback() {
            @Override
            public final void onSuccess(Object o) {
                onDataLoaded((CollectInfoObject) o);
            }
        });
    }

    private void onDataLoaded(CollectInfoObject data) {
        refreshLayout.setRefreshing(false);
        adapter.l().g(true);
        ArrayList<InfoContentObject.InfoContent> ret = data.pageData;
        if (page == 1) {
            adapter.x(ret);
            adapter.notifyDataSetChanged();
            if (ret.size() == 0) {
                adapter.w(LayoutInflater.from(getActivity()).inflate(2131558565, recyclerView, false));
            }
        } else {
            adapter.b(ret);
            adapter.notifyDataSetChanged();
        }
        // an empty page after the first one means everything is loaded
        if (ret.size() == 0 && page != 1) {
            adapter.l().f();
        } else {
            adapter.l().e();
        }
    }
}
