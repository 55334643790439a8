/*
 * Paged, pull-to-refresh list of content items backed by four alternative loaders: a column's
 * content list, a navigation category feed, one doctor's videos, and a video keyword search. Each
 * loader reads its own input fields and the shared pageNumber. Each response then stops the
 * spinner, re-enables load-more, replaces the list on page one or appends otherwise, and ends or
 * completes paging. onCreate starts no request. The caller fills the matching fields and calls a
 * loader, and the listeners get this fragment to reach them. The views come from onCreateView, so
 * no response may arrive before it runs.
 */
package com.miterix.PhoenixHealth.ui.home;

import com.miterix.PhoenixHealth.R;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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


public class ProgramFragment extends BaseFragment {
    public SwipeRefreshLayout swipeRefreshLayout;

    public ProgramAdapter adapter;
    public RecyclerView recyclerView;

    public String navigateId;
    /**
     * Must be non-null before loadColumnContent, which reads its categoryId and columnListId.
     */
    public DoctorColumnObject.DoctorColumnCategoryList columnCategory;
    public String doctorId;
    public String searchKey;
    public String searchEntry;

    public int pageNumber = 1;
    public ArrayList<InfoContentObject.InfoContent> programList = new ArrayList<>();

    /**
     * Uses recyclerView as the parent only for layout params and does not attach the view.
     * getActivity must be non-null, which every call site checks first.
     */
    public static View createEmptyView(ProgramFragment fragment) {
        return LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_list_empty, fragment.recyclerView, false);
    }

    /**
     * Posts {pageNo: "N", pageSize: "20", searchInput: {columnListCategoryId, columnListId}} to
     * /column_list/content_list.
     */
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
                adapter.getLoadMoreModule().setEnableLoadMore(true);

                // pageNumber is read when the response arrives, so page one replaces the whole
                // list and later pages append to it.
                if (pageNumber == 1) {
                    adapter.setList(contentObject.pageData);
                    // The empty layout is set only for an empty first page while still attached to
                    // an activity.
                    if (contentObject.pageData.size() == 0 && getActivity() != null) {
                        adapter.setEmptyView(createEmptyView(ProgramFragment.this));
                    }
                } else {
                    adapter.addData(contentObject.pageData);
                }

                // An empty page ends paging and stops auto load-more. A non-empty page only
                // completes the current load, even with fewer than twenty items.
                if (contentObject.pageData.size() == 0) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    public final void loadNavigateContent() {
        // Builds a GET path such as /home/navigate/abc/2 for navigateId abc and page 2;
        // ExpertFragment uses the same path but reads it as DoctorInfoObject.
        String url = "/home/navigate/" + navigateId + "/" + pageNumber;

        getPresenter().getRequest(url, true, null, InfoContentObject.class).subscribe(new ResponseCallback() {
            @Override
            public final void onResponse(Object object) {
                InfoContentObject infoContentObject = (InfoContentObject) object;

                swipeRefreshLayout.setRefreshing(false);
                adapter.getLoadMoreModule().setEnableLoadMore(true);

                // This is the only one of the four loaders that sets no empty view on an empty
                // first page.
                if (pageNumber == 1) {
                    adapter.setList(infoContentObject.pageData);
                } else {
                    adapter.addData(infoContentObject.pageData);
                }

                if (infoContentObject.pageData.size() == 0) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    public final void loadDoctorVideos() {
        HashMap<String, String> map = new HashMap<>();
        // A null doctorId is still put, since HashMap accepts null values.
        map.put("doctorId", this.doctorId);

        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("searchInput", map);
        map2.put("pageNo", String.valueOf(pageNumber));
        map2.put("pageSize", "20");

        // Posts {searchInput: {doctorId}, pageNo: "N", pageSize: "20"}; the response handling
        // matches loadColumnContent.
        getPresenter().postRequest("/doctor/homepage/videos", true, map2, InfoContentObject.class)
                .subscribe(new ResponseCallback() {
                    @Override
                    public final void onResponse(Object object) {
                        InfoContentObject infoContentObject = (InfoContentObject) object;

                        swipeRefreshLayout.setRefreshing(false);
                        adapter.getLoadMoreModule().setEnableLoadMore(true);

                        if (pageNumber == 1) {
                            adapter.setList(infoContentObject.pageData);
                            if (infoContentObject.pageData.size() == 0 && getActivity() != null) {
                                adapter.setEmptyView(createEmptyView(ProgramFragment.this));
                            }
                        } else {
                            adapter.addData(infoContentObject.pageData);
                        }

                        if (infoContentObject.pageData.size() == 0) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                });
    }

    public final void searchVideos() {
        // Same /search endpoint as ExpertFragment.searchDoctors, but with dataSrc video. The copy
        // into a HashMap is needed because singletonMap rejects the puts that follow.
        HashMap<String, String> map = new HashMap<>(java.util.Collections.singletonMap("dataSrc", "video"));
        map.put("key", searchKey);
        // entry is sent only when searchEntry is set, while key is always present.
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
                        adapter.getLoadMoreModule().setEnableLoadMore(true);

                        // As in the other loaders, page one replaces the list, and an empty first
                        // page shows the empty layout if still attached.
                        if (pageNumber == 1) {
                            adapter.setList(infoContentObject.pageData);
                            if (infoContentObject.pageData.size() == 0 && getActivity() != null) {
                                adapter.setEmptyView(createEmptyView(ProgramFragment.this));
                            }
                        } else {
                            adapter.addData(infoContentObject.pageData);
                        }

                        if (infoContentObject.pageData.size() == 0) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                });
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.fragment_program, container, false);

        swipeRefreshLayout = layoutView.findViewById(R.id.swipe_refresh_layout);

        recyclerView = layoutView.findViewById(R.id.program_recylerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ProgramAdapter(programList);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new ProgramRefreshListener(this));
        adapter.getLoadMoreModule().setOnLoadMoreListener(new ProgramLoadMoreListener(this));
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // Auto load-more fetches the next page at the list end, even when page one does not fill
        // the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
        loadMoreModule.setLoadMoreView(new SimpleLoadMoreView());

        adapter.setOnItemClickListener(new ProgramItemClickListener(this));

        return layoutView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
