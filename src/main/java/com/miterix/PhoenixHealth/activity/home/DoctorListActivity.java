/*
 * Lists doctors in a paged, load-more list. The intent's source extra selects one of four loaders,
 * each sending the current pageNo, either in the body with pageSize 20 or in the path. All four
 * handle the response the same way. Page 1 replaces the list and shows an empty view if it has no
 * doctors, later pages append, and an empty page ends load-more. Refresh, load-more and item
 * clicks go to listener objects given this activity.
 */
package com.miterix.PhoenixHealth.activity.home;

import android.content.Intent;
import android.os.Bundle;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.listeners.DoctorListItemClickListener;
import app.home.listeners.DoctorListRefreshListener;
import app.home.listeners.DoctorListRetryListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.adapter.DoctorAdapter;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.bean.DoctorInfoObject;
import com.xiaomi.push.w0_2;

import network.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 专家列表页面
 */
public class DoctorListActivity extends BaseActivity {
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public DoctorAdapter doctorAdapter;

    /**
     * Current page, sent by every load method. It starts at 1, and the callbacks treat 1 as the
     * page that replaces the list.
     */
    public int pageNo = 1;
    public String menuId;
    public String categoryId;
    /**
     * Records which loader onCreate chose; loadCategoryGroupDoctors reads it again to pick its
     * path.
     */
    public String source;
    public String groupId;
    public ArrayList<DoctorInfoObject.DoctorInfo> doctorList = new ArrayList<>();

    /**
     * Inflates the empty-state layout against recyclerView with attachToRoot false, so the adapter
     * can install it as its empty view.
     */
    public static View createEmptyView(DoctorListActivity activity) {
        return activity.getLayoutInflater().inflate(R.layout.empty_view, activity.recyclerView, false);
    }

    @Override
    public final void initView() {
        swipeRefreshLayout = findViewById(R.id.recylerview_layout);
        recyclerView = findViewById(R.id.doctor_recyclerview);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        doctorAdapter = new DoctorAdapter(doctorList);
        recyclerView.setAdapter(doctorAdapter);

        // An empty LinearLayout is added as a header whose minimum height gives spacing above the
        // first doctor item.
        LinearLayout topView = new LinearLayout(this);
        topView.setMinimumHeight(w0_2.f(this, 16));
        doctorAdapter.addHeaderView(topView);

        // The pull-to-refresh gesture is disabled even though a refresh listener is attached
        // below. setRefreshing(false) in the callbacks still clears any refresh indicator.
        swipeRefreshLayout.setEnabled(false);

        doctorAdapter.setOnItemClickListener(new DoctorListItemClickListener(this));

        swipeRefreshLayout.setOnRefreshListener(new DoctorListRefreshListener(this));

        // The load-more listener is a DoctorListRetryListener built with this activity. Loading
        // triggers at the list end, and also when page 1 does not fill the screen.
        doctorAdapter.getLoadMoreModule().setOnLoadMoreListener(new DoctorListRetryListener(this));
        doctorAdapter.getLoadMoreModule().setAutoLoadMore(true);
        doctorAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        BaseLoadMoreModule loadMoreModule = doctorAdapter.getLoadMoreModule();
        loadMoreModule.setLoadMoreView(new SimpleLoadMoreView());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_list);

        Intent intent = getIntent();
        source = intent.getStringExtra("source");
        // Dispatches on source. Null uses the specialist list; menu, category, category_group and
        // category_all use their own loaders; any other value loads nothing. The null check comes
        // first because equals is called on source.
        if (source == null) {
            categoryId = intent.getStringExtra("categoryId");
            loadSpecialistDoctors();
        } else if (source.equals("menu")) {
            menuId = intent.getStringExtra("menuId");
            loadMenuDoctors();
        } else if (source.equals("category")) {
            categoryId = intent.getStringExtra("categoryId");
            loadCategoryDoctors();
        } else if (source.equals("category_group") || source.equals("category_all")) {
            groupId = intent.getStringExtra("groupId");
            categoryId = intent.getStringExtra("categoryId");
            loadCategoryGroupDoctors();
        }
    }

    /**
     * POSTs to /layout/all_specialist. searchInput with categoryId is added only when an id was
     * passed, so without one the body holds just pageNo and pageSize.
     */
    public final void loadSpecialistDoctors() {
        HashMap params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "20");
        if (categoryId != null) {
            HashMap searchInput = new HashMap<>();
            searchInput.put("categoryId", categoryId);
            params.put("searchInput", searchInput);
        }
        getPresenter().post("/layout/all_specialist", true, params, DoctorInfoObject.class).enqueue(new ResponseCallback() {
            @Override
            public final void onResult(Object o) {
                DoctorInfoObject doctorsResult = (DoctorInfoObject) o;
                // Each response stops the refresh spinner and re-enables load more before the list
                // changes.
                swipeRefreshLayout.setRefreshing(false);
                doctorAdapter.getLoadMoreModule().setEnableLoadMore(true);
                // Page 1 replaces the adapter data and sets the empty view when the page has no
                // doctors; any later page is appended.
                if (pageNo == 1) {
                    doctorAdapter.setList(doctorsResult.pageData);
                    if (doctorsResult.pageData.size() == 0) {
                        doctorAdapter.setEmptyView(createEmptyView(DoctorListActivity.this));
                    }
                } else {
                    doctorAdapter.addData(doctorsResult.pageData);
                }
                // An empty page ends paging through loadMoreEnd; otherwise loadMoreComplete lets
                // the next load-more fire. For example, page 3 returning 0 doctors adds nothing
                // and stops further loads.
                if (doctorsResult.pageData.size() == 0) {
                    doctorAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    doctorAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    /**
     * Menu doctors come by GET with menuId and pageNo in the path, e.g. menu 5 on page 2 gives
     * /menu_bar/list/5/2. Response handling matches loadSpecialistDoctors.
     */
    public final void loadMenuDoctors() {
        String path = "/menu_bar/list/" + menuId + "/" + pageNo;
        getPresenter().get(path, true, null, DoctorInfoObject.class).enqueue(new ResponseCallback() {
            @Override
            public final void onResult(Object o) {
                DoctorInfoObject doctorsResult = (DoctorInfoObject) o;
                swipeRefreshLayout.setRefreshing(false);
                doctorAdapter.getLoadMoreModule().setEnableLoadMore(true);
                if (pageNo == 1) {
                    doctorAdapter.setList(doctorsResult.pageData);
                    if (doctorsResult.pageData.size() == 0) {
                        doctorAdapter.setEmptyView(createEmptyView(DoctorListActivity.this));
                    }
                } else {
                    doctorAdapter.addData(doctorsResult.pageData);
                }
                if (doctorsResult.pageData.size() == 0) {
                    doctorAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    doctorAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    /**
     * The path starts empty and is set from source: category_group gives /category_group/list,
     * category_all gives /category_group/all. onCreate only calls this method for those two
     * values.
     */
    public final void loadCategoryGroupDoctors() {
        String path = "";
        if (source.equals("category_group")) {
            path = "/category_group/list";
        } else if (source.equals("category_all")) {
            path = "/category_group/all";
        }

        // Unlike the specialist request, categoryId and groupId go straight into the body, not
        // inside searchInput. They are added whether or not the intent supplied them.
        HashMap params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "20");
        params.put("categoryId", categoryId);
        params.put("groupId", groupId);

        getPresenter().post(path, true, params, DoctorInfoObject.class).enqueue(new ResponseCallback() {
            @Override
            public final void onResult(Object o) {
                DoctorInfoObject doctorsResult = (DoctorInfoObject) o;
                swipeRefreshLayout.setRefreshing(false);
                doctorAdapter.getLoadMoreModule().setEnableLoadMore(true);
                if (pageNo == 1) {
                    doctorAdapter.setList(doctorsResult.pageData);
                    if (doctorsResult.pageData.size() == 0) {
                        doctorAdapter.setEmptyView(createEmptyView(DoctorListActivity.this));
                    }
                } else {
                    doctorAdapter.addData(doctorsResult.pageData);
                }
                if (doctorsResult.pageData.size() == 0) {
                    doctorAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    doctorAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    /**
     * Category doctors come by GET with categoryId and pageNo in the path, e.g.
     * /info/list/category/{categoryId}/1 on the first page.
     */
    public final void loadCategoryDoctors() {
        String path = "/info/list/category/" + categoryId + "/" + pageNo;
        getPresenter().get(path, true, null, DoctorInfoObject.class).enqueue(new ResponseCallback() {
            @Override
            public final void onResult(Object o) {
                DoctorInfoObject doctorsResult = (DoctorInfoObject) o;
                swipeRefreshLayout.setRefreshing(false);
                doctorAdapter.getLoadMoreModule().setEnableLoadMore(true);
                if (pageNo == 1) {
                    doctorAdapter.setList(doctorsResult.pageData);
                    if (doctorsResult.pageData.size() == 0) {
                        doctorAdapter.setEmptyView(createEmptyView(DoctorListActivity.this));
                    }
                } else {
                    doctorAdapter.addData(doctorsResult.pageData);
                }
                if (doctorsResult.pageData.size() == 0) {
                    doctorAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    doctorAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }
}
