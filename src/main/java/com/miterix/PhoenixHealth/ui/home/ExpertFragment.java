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

import com.miterix.PhoenixHealth.adapter.DoctorAdapter;
import com.miterix.PhoenixHealth.base.BaseFragment;
import com.miterix.PhoenixHealth.bean.DoctorInfoObject;

import java.util.ArrayList;
import java.util.HashMap;

import network.ResponseCallback;

import app.ui.listeners2.ExpertItemClickListener;
import app.ui.listeners2.ExpertRefreshListener;
import app.ui.listeners2.ExpertLoadMoreListener;

import loadmore.LoadMoreModule;

public class ExpertFragment extends BaseFragment {
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public DoctorAdapter adapter;

    public String category;
    public String searchEntry;
    public String searchKey;

    public int pageNumber = 1;
    public ArrayList<DoctorInfoObject.DoctorInfo> doctorList = new ArrayList<>();

    public final void loadNavigateList() {
        String url = "/home/navigate/" + category + "/" + pageNumber;

        getPresenter().getRequest(url, true, null, DoctorInfoObject.class).subscribe(new ResponseCallback() {
            @Override
            public final void onResponse(Object object) {
                DoctorInfoObject doctorInfoObject = (DoctorInfoObject) object;

                swipeRefreshLayout.setRefreshing(false);
                adapter.l().setEnableLoadMore(true);

                if (pageNumber == 1) {
                    adapter.x(doctorInfoObject.pageData);
                } else {
                    adapter.b(doctorInfoObject.pageData);
                }

                if (doctorInfoObject.pageData.size() == 0) {
                    adapter.l().loadMoreEnd();
                } else {
                    adapter.l().loadMoreComplete();
                }
            }
        });
    }

    public final void searchDoctors() {
        HashMap<String, String> searchMap = a_2.i("dataSrc", "special");
        searchMap.put("key", searchKey);

        if (searchEntry != null) {
            searchMap.put("entry", searchEntry);
        }

        HashMap<String, Object> searchInput = new HashMap<>();
        searchInput.put("searchInput", searchMap);
        searchInput.put("pageSize", "20");
        searchInput.put("pageNo", String.valueOf(pageNumber));

        getPresenter().postRequest("/search", true, searchInput, DoctorInfoObject.class).subscribe(new ResponseCallback() {
            @Override
            public final void onResponse(Object object) {
                DoctorInfoObject doctorInfoObject = (DoctorInfoObject) object;

                swipeRefreshLayout.setRefreshing(false);
                adapter.l().setEnableLoadMore(true);

                if (pageNumber == 1) {
                    adapter.x(doctorInfoObject.pageData);
                    if (doctorInfoObject.pageData.size() == 0 && getActivity() != null) {
                        View emptyView = LayoutInflater.from(getActivity()).inflate(2131558565, recyclerView, false);
                        adapter.w(emptyView);
                    }
                } else {
                    adapter.b(doctorInfoObject.pageData);
                }

                if (doctorInfoObject.pageData.size() == 0) {
                    adapter.l().loadMoreEnd();
                } else {
                    adapter.l().loadMoreComplete();
                }
            }
        });
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(2131558594, container, false);

        swipeRefreshLayout = contentView.findViewById(2131362905);

        recyclerView = contentView.findViewById(2131362257);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DoctorAdapter(doctorList);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new ExpertRefreshListener(this));
        adapter.l().setOnLoadMoreListener(new ExpertLoadMoreListener(this));
        adapter.l().autoLoadMore = true;
        adapter.l().enableLoadMoreIfNotFullPage = true;
        LoadMoreModule loadMoreModule = adapter.l();
        loadMoreModule.loadMoreView = f_2.b(loadMoreModule);

        adapter.h = new ExpertItemClickListener(this);

        return contentView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
