/*
 * Shows the content of one column category as a paged list with pull-to-refresh. loadColumnContent
 * posts the category ids and page. Its reply replaces the list on page 1, appends later pages, and
 * ends paging on an empty page. The refresh, load-more and click listeners are built with this
 * fragment and reach category, page and the adapter through its public fields. An empty first page
 * leaves the list empty, with no empty-state view.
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
import com.miterix.PhoenixHealth.adapter.ColumnAdapter;
import com.miterix.PhoenixHealth.base.BaseFragment;
import com.miterix.PhoenixHealth.bean.ColumnContentObject;
import com.miterix.PhoenixHealth.bean.DoctorColumnObject;
import com.miterix.PhoenixHealth.bean.OperationObject;


import java.util.ArrayList;
import java.util.HashMap;

import network.ResponseCallback;

import app.ui.listeners2.ColumnItemClickListener;
import app.ui.listeners2.ColumnLoadMoreListener;
import app.ui.listeners2.ColumnRefreshListener;

public class ColumnContentFragment extends BaseFragment {
    public SwipeRefreshLayout refreshLayout;
    public ColumnAdapter columnAdapter;
    public RecyclerView recyclerView;

    /**
     * Supplies both ids sent with each request, so it must be set before loadColumnContent runs.
     */
    public DoctorColumnObject.DoctorColumnCategoryList category;
    public int page = 1;
    public ArrayList<OperationObject.OperationContent> contents = new ArrayList<>();

    /**
     * Body example: for categoryId "3", columnListId "9" and page 1, it sends {pageNo: "1",
     * pageSize: "20", searchInput: {columnListCategoryId: "3", columnListId: "9"}}.
     */
    public final void loadColumnContent() {
        HashMap<String, String> searchInput = new HashMap<>();
        searchInput.put("columnListCategoryId", category.categoryId);
        searchInput.put("columnListId", category.columnListId);

        HashMap<String, Object> dto = new HashMap<>();
        dto.put("pageNo", String.valueOf(page));
        dto.put("pageSize", "20");
        dto.put("searchInput", searchInput);
        getPresenter().post("/column_list/content_list", true, dto, ColumnContentObject.class)
                .subscribe(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response) {
                        ColumnContentObject responseDto = (ColumnContentObject) response;
                        // Every reply stops the spinner and re-enables load-more before the rows
                        // are applied.
                        refreshLayout.setRefreshing(false);
                        columnAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        // page is read when the reply arrives. Page 1 replaces the rows, so a
                        // refresh must reset page to 1 before calling the loader.
                        if (page == 1) {
                            columnAdapter.setList(responseDto.pageData);
                        } else {
                            columnAdapter.addData(responseDto.pageData);
                        }
                        // An empty page ends paging. Any rows let the next scroll trigger another
                        // load.
                        if (responseDto.pageData.size() == 0) {
                            columnAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            columnAdapter.getLoadMoreModule().loadMoreComplete();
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
        View view = inflater.inflate(R.layout.fragment_column_content, container, false);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.column_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        columnAdapter = new ColumnAdapter(contents);
        recyclerView.setAdapter(columnAdapter);

        // Pull-to-refresh is switched on explicitly, and the refresh listener receives this
        // fragment.
        refreshLayout.setEnabled(true);

        refreshLayout.setOnRefreshListener(new ColumnRefreshListener(this));
        columnAdapter.getLoadMoreModule().setOnLoadMoreListener(new ColumnLoadMoreListener(this));
        columnAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Allows load-more to start even when the first page does not fill the screen.
        columnAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        BaseLoadMoreModule loadMoreModule = columnAdapter.getLoadMoreModule();
        loadMoreModule.setLoadMoreView(new SimpleLoadMoreView());
        columnAdapter.setOnItemClickListener(new ColumnItemClickListener(this));
        return view;
    }
}
