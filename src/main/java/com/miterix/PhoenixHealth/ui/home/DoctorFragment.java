/*
 * Shows a paged, pull-to-refresh list of specialists fetched from /layout/all_specialist, twenty
 * per page. onCreate sends the first request, and onCreateView builds the RecyclerView, adapter
 * and swipe layout that the response callback then fills, so the view must exist before that first
 * response arrives. Refresh, load-more and item taps go to listener objects that receive this
 * fragment, so they can reach pageNumber and loadDoctors. A result from EmmaActivity, opened by
 * the drag button, switches the host's bottom tab or opens the program list.
 */
package com.miterix.PhoenixHealth.ui.home;

import com.miterix.PhoenixHealth.R;
import android.content.Intent;
import android.os.Bundle;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.activity.home.EmmaActivity;
import com.miterix.PhoenixHealth.activity.home.ProgramListActivity;
import com.miterix.PhoenixHealth.activity.home.SearchActivity;
import com.miterix.PhoenixHealth.adapter.DoctorAdapter;
import com.miterix.PhoenixHealth.base.BaseFragment;
import com.miterix.PhoenixHealth.bean.DoctorInfoObject;
import com.miterix.PhoenixHealth.utils.DisplayUtils;
import com.miterix.PhoenixHealth.view.CustomDragView;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;

import java.util.ArrayList;
import java.util.HashMap;

import network.ResponseCallback;

import app.ui.listeners2.DoctorItemClickListener;
import app.ui.listeners2.DoctorLoadMoreListener;
import app.ui.listeners2.DoctorRefreshListener;

public class DoctorFragment extends BaseFragment {
    public CustomDragView dragView;
    public DoctorAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    /**
     * 1-based page index sent as pageNo; the value 1 also tells the response handler to replace
     * the list instead of appending to it.
     */
    public int pageNumber = 1;
    public ArrayList<DoctorInfoObject.DoctorInfo> doctorList = new ArrayList<>();

    public Boolean requireLogin = true;

    /**
     * The body is {pageNo: "N", pageSize: "20"}, both sent as strings. The callback reads
     * pageNumber when the response arrives, not when the request is sent, so changing it in
     * between changes which branch runs.
     */
    public final void loadDoctors() {
        HashMap<String, Object> searchInput = new HashMap<>();
        searchInput.put("pageNo", String.valueOf(pageNumber));
        searchInput.put("pageSize", "20");

        getPresenter().postRequest("/layout/all_specialist", requireLogin, searchInput, DoctorInfoObject.class).subscribe(new ResponseCallback() {
            @Override
            public final void onResponse(Object object) {
                DoctorInfoObject doctorInfoObject = (DoctorInfoObject) object;

                refreshLayout.setRefreshing(false);
                // Load-more is switched back on after every response, for page one and for later
                // pages.
                adapter.getLoadMoreModule().setEnableLoadMore(true);

                if (pageNumber == 1) {
                    adapter.setList(doctorInfoObject.pageData);
                    // An empty first page shows the empty layout. getActivity is checked because
                    // inflating needs a Context, and a detached fragment has none.
                    if (doctorInfoObject.pageData.size() == 0 && getActivity() != null) {
                        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_empty, recyclerView, false);
                        adapter.setEmptyView(emptyView);
                    }
                } else {
                    adapter.addData(doctorInfoObject.pageData);
                }

                // An empty page, including an empty page one, ends paging so auto load-more stops.
                // Any non-empty page only completes the current load, even with fewer than twenty
                // items, so another load can still follow.
                if (doctorInfoObject.pageData.size() == 0) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request code 0 is the one used when opening EmmaActivity. Result 0 selects the second
        // bottom tab, 1 the third, and 2 opens ProgramListActivity. 0 is also
        // Activity.RESULT_CANCELED, so leaving without a result takes the first branch. The cast
        // requires a MainActivity host.
        if (requestCode == 0) {
            if (resultCode == 0) {
                BottomNavigationView bottomNavigation = ((MainActivity) getActivity()).bottomNavigation;
                bottomNavigation.setSelectedItemId(bottomNavigation.getMenu().getItem(1).getItemId());
            } else if (resultCode == 1) {
                BottomNavigationView bottomNavigation = ((MainActivity) getActivity()).bottomNavigation;
                bottomNavigation.setSelectedItemId(bottomNavigation.getMenu().getItem(2).getItemId());
            } else if (resultCode == 2) {
                startActivity(new Intent(getActivity(), ProgramListActivity.class));
            }
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadDoctors();
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_doctor, container, false);

        LinearLayout searchSection = contentView.findViewById(R.id.top_search);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) searchSection.getLayoutParams();
        // Pushes the search bar down by the status-bar height; the cast assumes its parent is a
        // RelativeLayout.
        layoutParams.setMargins(0, DisplayUtils.getStatusBarHeight(), 0, 0);

        refreshLayout = contentView.findViewById(R.id.swipe_refresh_layout);

        recyclerView = contentView.findViewById(R.id.doctor_recylerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DoctorAdapter(doctorList);
        recyclerView.setAdapter(adapter);

        // empty spacer added as a footer below the list
        LinearLayout footerView = new LinearLayout(getContext());
        // 16dp in pixels, rounded by adding 0.5 before truncation: at density 3.0 that is 48.5,
        // giving 48px.
        footerView.setMinimumHeight((int) (16.0F * getContext().getResources().getDisplayMetrics().density + 0.5F));
        adapter.addFooterView(footerView);

        dragView = contentView.findViewById(R.id.emma_button);
        dragView.setVisibility(View.GONE);

        dragView.setOnClickListener(v -> startActivityForResult(new Intent(getActivity(), EmmaActivity.class), 0));

        LinearLayout searchButton = contentView.findViewById(R.id.search_view);
        searchButton.setOnClickListener(view -> startActivity(new Intent(getActivity(), SearchActivity.class)));

        refreshLayout.setOnRefreshListener(new DoctorRefreshListener(this));
        adapter.getLoadMoreModule().setOnLoadMoreListener(new DoctorLoadMoreListener(this));
        // Auto load-more asks for the next page at the end of the list, and
        // setEnableLoadMoreIfNotFullPage lets it fire even when page one does not fill the screen.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
        loadMoreModule.setLoadMoreView(new SimpleLoadMoreView());

        adapter.setOnItemClickListener(new DoctorItemClickListener(this));

        return contentView;
    }
}
