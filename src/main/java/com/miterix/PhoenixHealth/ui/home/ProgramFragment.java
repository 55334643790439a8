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

import com.miterix.PhoenixHealth.adapter.ProgramAdapter;
import com.miterix.PhoenixHealth.base.BaseFragment;
import com.miterix.PhoenixHealth.bean.DoctorColumnObject;
import com.miterix.PhoenixHealth.bean.InfoContentObject;

import java.util.ArrayList;
import java.util.HashMap;

import network.ResponseCallback;

import app.ui.listeners2.ProgramRefreshListener;
import app.ui.listeners2.ProgramLoadMoreListener;
import app.ui.listeners2.ProgramItemClickListener;

import loadmore.LoadMoreModule;

public class ProgramFragment extends BaseFragment {
    public SwipeRefreshLayout swipeRefreshLayout;

    public ProgramAdapter adapter;
    public RecyclerView recyclerView;

    public String navigateId;
    public DoctorColumnObject.DoctorColumnCategoryList columnCategory;
    public String doctorId;
    public String searchKey;
    public String searchEntry;

    public int pageNumber = 1;
    public ArrayList<InfoContentObject.InfoContent> programList = new ArrayList<>();

    public static View createEmptyView(ProgramFragment fragment) {
        return LayoutInflater.from(fragment.getActivity()).inflate(2131558565, fragment.recyclerView, false);
    }

    public final void loadColumnContent() {
        HashMap<String, String> searchInput = new HashMap<>();
        searchInput.put("columnListCategoryId", columnCategory.categoryId);
        searchInput.put("columnListId", columnCategory.columnListId);

        HashMap<String, Object> map3 = new HashMap<>();
        map3.put("pageNo", String.valueOf(pageNumber));
        map3.put("pageSize", "20");
        map3.put("searchInput", searchInput);

        getPresenter().postRequest("/column_list/content_list", true, map3, InfoContentObject.class).subscribe(new ResponseCallback() {
            @Override
            public final void onResponse(Object object) {
                InfoContentObject contentObject = (InfoContentObject) object;

                swipeRefreshLayout.setRefreshing(false);
                adapter.l().setEnableLoadMore(true);

                if (pageNumber == 1) {
                    adapter.x(contentObject.pageData);
                    if (contentObject.pageData.size() == 0 && getActivity() != null) {
                        adapter.w(createEmptyView(ProgramFragment.this));
                    }
                } else {
                    adapter.b(contentObject.pageData);
                }

                if (contentObject.pageData.size() == 0) {
                    adapter.l().loadMoreEnd();
                } else {
                    adapter.l().loadMoreComplete();
                }
            }
        });
    }

    public final void loadNavigateContent() {
        String url = "/home/navigate/" + navigateId + "/" + pageNumber;

        getPresenter().getRequest(url, true, null, InfoContentObject.class).subscribe(new ResponseCallback() {
            @Override
            public final void onResponse(Object object) {
                InfoContentObject infoContentObject = (InfoContentObject) object;

                swipeRefreshLayout.setRefreshing(false);
                adapter.l().setEnableLoadMore(true);

                if (pageNumber == 1) {
                    adapter.x(infoContentObject.pageData);
                } else {
                    adapter.b(infoContentObject.pageData);
                }

                if (infoContentObject.pageData.size() == 0) {
                    adapter.l().loadMoreEnd();
                }
            }
        });
    }

    public final void loadDoctorVideos() {
        HashMap<String, String> map = new HashMap<>();
        map.put("doctorId", this.doctorId);

        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("searchInput", map);
        map2.put("pageNo", String.valueOf(pageNumber));
        map2.put("pageSize", "20");

        getPresenter().postRequest("/doctor/homepage/videos", true, map2, InfoContentObject.class)
                .subscribe(new ResponseCallback() {
                    @Override
                    public final void onResponse(Object object) {
                        InfoContentObject infoContentObject = (InfoContentObject) object;

                        swipeRefreshLayout.setRefreshing(false);
                        adapter.l().setEnableLoadMore(true);

                        if (pageNumber == 1) {
                            adapter.x(infoContentObject.pageData);
                            if (infoContentObject.pageData.size() == 0 && getActivity() != null) {
                                adapter.w(createEmptyView(ProgramFragment.this));
                            }
                        } else {
                            adapter.b(infoContentObject.pageData);
                        }

                        if (infoContentObject.pageData.size() == 0) {
                            adapter.l().loadMoreEnd();
                        }
                    }
                });
    }

    public final void searchVideos() {
        HashMap<String, String> map = a_2.i("dataSrc", "video");
        map.put("key", searchKey);
        if (searchEntry != null) {
            map.put("entry", searchEntry);
        }
        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("searchInput", map);
        map2.put("pageSize", "20");
        map2.put("pageNo", String.valueOf(pageNumber));

        getPresenter().postRequest("/search", true, map2, InfoContentObject.class)
                .subscribe(new ResponseCallback() {
                    @Override
                    public final void onResponse(Object object) {
                        InfoContentObject infoContentObject = (InfoContentObject) object;

                        swipeRefreshLayout.setRefreshing(false);
                        adapter.l().setEnableLoadMore(true);

                        if (pageNumber == 1) {
                            adapter.x(infoContentObject.pageData);
                            if (infoContentObject.pageData.size() == 0 && getActivity() != null) {
                                adapter.w(createEmptyView(ProgramFragment.this));
                            }
                        } else {
                            adapter.b(infoContentObject.pageData);
                        }

                        if (infoContentObject.pageData.size() == 0) {
                            adapter.l().loadMoreEnd();
                        } else {
                            adapter.l().loadMoreComplete();
                        }
                    }
                });
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutView = inflater.inflate(2131558602, container, false);

        swipeRefreshLayout = layoutView.findViewById(2131362905);

        recyclerView = layoutView.findViewById(2131362695);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ProgramAdapter(programList);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new ProgramRefreshListener(this));
        adapter.l().setOnLoadMoreListener(new ProgramLoadMoreListener(this));
        adapter.l().autoLoadMore = true;
        adapter.l().enableLoadMoreIfNotFullPage = true;
        LoadMoreModule loadMoreModule = adapter.l();
        loadMoreModule.loadMoreView = f_2.b(loadMoreModule);

        adapter.h = new ProgramItemClickListener(this);

        return layoutView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
