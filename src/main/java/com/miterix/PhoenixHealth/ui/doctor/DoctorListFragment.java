/*
 * Shows a paged list of doctors for one category, loading more pages as the user scrolls instead
 * of through pull-to-refresh. loadDoctors reads page and category and sends the reply to one of
 * two callbacks built with this fragment. The load-more and item-click listeners also receive the
 * fragment, so the paging state lives in its public fields. category must be set before the first
 * load.
 */
package com.miterix.PhoenixHealth.ui.doctor;

import android.os.Bundle;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.adapter.DoctorAdapter;
import com.miterix.PhoenixHealth.base.BaseFragment;
import com.miterix.PhoenixHealth.bean.DoctorInfoObject;
import com.miterix.PhoenixHealth.bean.NewsNavObject;
import com.xiaomi.push.w0_2;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;

import java.util.ArrayList;
import java.util.HashMap;

import doctorhome.DoctorListItemClickListener;
import doctorhome.DoctorListCallback;
import doctorhome.DoctorListLoadCallback;
import doctorhome.DoctorListRefreshListener;

// 医生列表

public class DoctorListFragment extends BaseFragment {
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public DoctorAdapter doctorAdapter;

    /**
     * Page number starting at 1, sent with each request. loadDoctors reads it but never changes
     * it.
     */
    public int page = 1;
    public ArrayList<DoctorInfoObject.DoctorInfo> doctors = new ArrayList<>();
    /**
     * Its categoryId picks the endpoint, and the value "all" selects every doctor.
     */
    public NewsNavObject.NavObject category;

    /**
     * For "all", it POSTs a body with pageNo and pageSize "20" as strings. Otherwise it GETs a
     * path built from the id and page: categoryId "12" and page 3 give "/info/list/category/12/3".
     * The two branches hand the reply to different callbacks.
     */
    public final void loadDoctors() {
        if (category.categoryId.equals("all")) { //加载所有医生
            HashMap<String, Object> dto = new HashMap<>();
            dto.put("pageNo", String.valueOf(page));
            dto.put("pageSize", "20");
            getPresenter().post("/layout/all_specialist", false, dto, DoctorInfoObject.class)
                    .subscribe(new DoctorListCallback(this));
        }else { //加载某个分类下的医生
            String pageHeaderApi = "/info/list/category/" + category.categoryId + "/" + page;
            getPresenter().get(pageHeaderApi, false, null, DoctorInfoObject.class)
                    .subscribe(new DoctorListLoadCallback(this));
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doctor_list, container, false);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.doctor_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        doctorAdapter = new DoctorAdapter(doctors);
        recyclerView.setAdapter(doctorAdapter);
        
        // Swipe-to-refresh is turned off, so new pages come only from the load-more module.
        refreshLayout.setEnabled(false);

        // 添加header
        LinearLayout header = new LinearLayout(getContext());
        // An empty LinearLayout sits above the first doctor as blank space. Its minimum height
        // comes from w0_2.f with 16.
        header.setMinimumHeight(w0_2.f(getContext(), 16));
        doctorAdapter.addHeaderView(header);

        // 加载更多
        doctorAdapter.getLoadMoreModule().setOnLoadMoreListener(new DoctorListRefreshListener(this));
        doctorAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Lets load-more fire even when the first page does not fill the screen, so a short page
        // still leads to the next request.
        doctorAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        BaseLoadMoreModule loadMoreModule = doctorAdapter.getLoadMoreModule();
        loadMoreModule.setLoadMoreView(new SimpleLoadMoreView());

        // 点击列表项的响应
        doctorAdapter.setOnItemClickListener(new DoctorListItemClickListener(this));

        return view;
    }
}
