/*
 * Lists doctors in a paged, pull-to-refresh RecyclerView fed by one of two sources: a category's
 * navigation feed via GET, or a keyword search via POST /search. Both loaders share pageNumber and
 * the same response handling, which replaces the list on page one and appends after that. Nothing
 * in this class starts a load. The caller sets category or the search fields, then calls a loader.
 * The refresh, load-more and item-click listeners receive this fragment so they can reach those
 * fields and loaders.
 */
package com.miterix.PhoenixHealth.ui.home;

import com.miterix.PhoenixHealth.R;
import android.os.Bundle;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

import com.chad.library.adapter.base.module.BaseLoadMoreModule;

public class ExpertFragment extends BaseFragment {
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public DoctorAdapter adapter;

    /**
     * Path segment used only by loadNavigateList.
     */
    public String category;
    /**
     * Sent as entry only when non-null; searchKey is always sent as key, even when it is null.
     */
    public String searchEntry;
    public String searchKey;

    public int pageNumber = 1;
    public ArrayList<DoctorInfoObject.DoctorInfo> doctorList = new ArrayList<>();

    public final void loadNavigateList() {
        // Builds a path such as /home/navigate/abc/3 for category abc and page 3; a null category
        // becomes the text "null".
        String url = "/home/navigate/" + category + "/" + pageNumber;

        getPresenter().getRequest(url, true, null, DoctorInfoObject.class).subscribe(new ResponseCallback() {
            @Override
            public final void onResponse(Object object) {
                DoctorInfoObject doctorInfoObject = (DoctorInfoObject) object;

                swipeRefreshLayout.setRefreshing(false);
                adapter.getLoadMoreModule().setEnableLoadMore(true);

                // Unlike searchDoctors, an empty first page here sets no empty view.
                if (pageNumber == 1) {
                    adapter.setList(doctorInfoObject.pageData);
                } else {
                    adapter.addData(doctorInfoObject.pageData);
                }

                // An empty page ends paging and stops auto load-more; a non-empty page only
                // completes the current load.
                if (doctorInfoObject.pageData.size() == 0) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    public final void searchDoctors() {
        // The singletonMap is copied into a HashMap because it is immutable and the puts below
        // would throw. The body becomes {searchInput: {dataSrc: special, key, entry if set},
        // pageSize: "20", pageNo: "N"}.
        HashMap<String, String> searchMap = new HashMap<>(java.util.Collections.singletonMap("dataSrc", "special"));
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
                adapter.getLoadMoreModule().setEnableLoadMore(true);

                // The branch follows pageNumber as it stands when the response arrives.
                if (pageNumber == 1) {
                    adapter.setList(doctorInfoObject.pageData);
                    // getActivity is checked because inflating the empty layout needs a Context,
                    // and a detached fragment has none.
                    if (doctorInfoObject.pageData.size() == 0 && getActivity() != null) {
                        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_empty, recyclerView, false);
                        adapter.setEmptyView(emptyView);
                    }
                } else {
                    adapter.addData(doctorInfoObject.pageData);
                }

                if (doctorInfoObject.pageData.size() == 0) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_expert, container, false);

        swipeRefreshLayout = contentView.findViewById(R.id.swipe_refresh_layout);

        recyclerView = contentView.findViewById(R.id.expert_recylerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DoctorAdapter(doctorList);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new ExpertRefreshListener(this));
        adapter.getLoadMoreModule().setOnLoadMoreListener(new ExpertLoadMoreListener(this));
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // Auto load-more fetches at the list end, even when page one does not fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
        loadMoreModule.setLoadMoreView(new SimpleLoadMoreView());

        adapter.setOnItemClickListener(new ExpertItemClickListener(this));

        return contentView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
