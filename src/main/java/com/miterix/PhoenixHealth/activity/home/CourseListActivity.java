/*
 * Shows a paged list of courses, 20 per page, taken from one of three sources chosen by the
 * "source" extra: the general course list, a menu bar entry or a category group. Every loader
 * sends the shared pageNo. On success it replaces the list for page 1 or appends for later pages,
 * then tells the load-more module whether more may follow. On failure showLoadFailure steps pageNo
 * back and puts up a retry view. The refresh, load-more and retry listeners are each given this
 * activity.
 */
package com.miterix.PhoenixHealth.activity.home;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.adapter.CourseAdapter;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.bean.CourseObject;

import app.home.listeners.CourseItemClickListener;
import app.home.listeners.CourseListMoreClickListener;
import app.home.listeners.CourseListRetryListener;
import app.home.listeners.CourseRefreshListener;


import api.ApiError;
import network.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class CourseListActivity extends BaseActivity {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public CourseAdapter courseAdapter;

    public String source;

    public String menuId;
    public String groupId;
    public String categoryId;
    /**
     * The 1-based page the next request asks for; page 1 means the results replace the list
     * instead of being appended.
     */
    public int pageNo = 1;
    /**
     * Backing list handed to CourseAdapter in initView.
     */
    public ArrayList<CourseObject.Course> courses = new ArrayList<>();

    public static final int INITIAL_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_list);
    }

    @Override
    public final void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.courseRecyclerView);
        // Pull-to-refresh is switched off even though a refresh listener and colours are set
        // below, so the spinner only shows if something sets it programmatically.
        refreshLayout.setEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        courseAdapter = new CourseAdapter(courses);
        recyclerView.setAdapter(courseAdapter);
        LinearLayout headerView = new LinearLayout(this);
        // Converts 16dp to pixels with rounding. For example, at density 2.75 this is 44 + 0.5,
        // truncated to 44.
        headerView.setMinimumHeight((int) (16.0F * this.getResources().getDisplayMetrics().density + 0.5f));
        courseAdapter.addHeaderView(headerView, 1);
        courseAdapter.setOnItemClickListener(new CourseItemClickListener(this));

        refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        refreshLayout.setColorSchemeColors(Color.BLACK);
        refreshLayout.setOnRefreshListener(new CourseRefreshListener(this));
        courseAdapter.getLoadMoreModule().setOnLoadMoreListener(new CourseListRetryListener(this));
        courseAdapter.getLoadMoreModule().setAutoLoadMore(true);
        courseAdapter.getLoadMoreModule().setAutoLoadMore(true);
        BaseLoadMoreModule loadMoreHelper = courseAdapter.getLoadMoreModule();
        loadMoreHelper.setLoadMoreView(new SimpleLoadMoreView());

        Intent intent = getIntent();
        source = intent.getStringExtra("source");
        // A null source loads the general list, "menu" loads a menu bar entry, and the two
        // category values load a category group. Any other value starts no request.
        if (source == null) {
            loadCourses();
        } else {
            if (source.equals("menu")) {
                menuId = intent.getStringExtra("menuId");
                loadMenuCourses();
            } else if (source.equals("category_group") || source.equals("category_all")) {
                groupId = intent.getStringExtra("groupId");
                categoryId = intent.getStringExtra("categoryId");
                loadCategoryCourses();
            }
        }

    }

    /**
     * Picks the endpoint from source, so source must be "category_group" or "category_all"; any
     * other value leaves the url empty. Both endpoints receive the same page, size, category and
     * group fields.
     */
    public final void loadCategoryCourses() {
        String url = "";
        if (source.equals("category_group")) {
            url = "/category_group/list";
        } else if (source.equals("category_all")) {
            url = "/category_group/all";
        }
        HashMap<String,String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize","20");
        params.put("categoryId",categoryId);
        params.put("groupId",groupId);
        getPresenter().post(url,true, params, CourseObject.class).execute(new ResponseCallback(){

            @Override
            public void onFailure(Context context, ApiError error) {
                super.onFailure(context,error);
                showLoadFailure(new CourseListMoreClickListener(CourseListActivity.this));
            }

            @Override
            public void onSuccess(Object data) {
                CourseObject courseObject = (CourseObject) data;
                //加载更多还是刷新，判断
                refreshLayout.setRefreshing(false);
                // Load-more is re-enabled on every success, so paging resumes after a refresh or a
                // failed page.
                courseAdapter.getLoadMoreModule().setEnableLoadMore(true);

                // Page 1 replaces the whole list and shows the empty layout if nothing came back.
                // Later pages are appended.
                if (pageNo == 1) {
                    courseAdapter.setList(courseObject.pageData);
                    if (courseObject.pageData.size() == 0) {
                        View emptyView = getLayoutInflater().inflate(R.layout.course_empty, recyclerView, false);
                        courseAdapter.setEmptyView(emptyView);
                    }
                } else {
                    courseAdapter.addData(courseObject.pageData);
                }

                // Only an empty page after the first ends paging. For example, page 3 returning no
                // courses calls loadMoreEnd, while an empty page 1 or any non-empty page calls
                // loadMoreComplete so scrolling can load again.
                if (courseObject.pageData.size() == 0 && pageNo > 1) {
                    courseAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    courseAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    /**
     * Requests the general course list with only the page number and a page size of 20, and
     * handles the result in the same way as the category loader.
     */
    public final void loadCourses() {
        HashMap<String,String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize","20");
        getPresenter().post("/course/list",true, params, CourseObject.class).execute(new ResponseCallback(){

            @Override
            public void onFailure(Context context, ApiError error) {
                super.onFailure(context,error);
                //还原底部
                showLoadFailure(new CourseListMoreClickListener(CourseListActivity.this));
            }

            @Override
            public void onSuccess(Object object) {
                CourseObject content = (CourseObject) object;
                refreshLayout.setRefreshing(false);
                //设置完成更多
                courseAdapter.getLoadMoreModule().setEnableLoadMore(true);
                if (pageNo == 1) {
                    courseAdapter.setList(content.pageData);
                    if (content.pageData.size() == 0) {
                        View emptyView = getLayoutInflater().inflate(R.layout.course_empty, recyclerView, false);
                        courseAdapter.setEmptyView(emptyView);
                    }
                } else {
                    //加载更多
                    courseAdapter.addData(content.pageData);
                }

                if (content.pageData.size() == 0 && pageNo > 1) {
                    courseAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    courseAdapter.getLoadMoreModule().loadMoreComplete();
                }

            }
        });
    }

    /** A page that failed: the spinner stops, the next try asks for that page again, and the list shows a retry view that runs retry. */
    private void showLoadFailure(View.OnClickListener retry) {
        refreshLayout.setRefreshing(false);
        if (pageNo > 1) {
            pageNo--;
        }
        courseAdapter.getLoadMoreModule().loadMoreFail();
        View view = getLayoutInflater().inflate(R.layout.course_bottom_end, recyclerView, false);
        view.setOnClickListener(retry);
        courseAdapter.setEmptyView(view);
    }

    public final void loadMenuCourses() {
        // Page and menu id go in the path. For example, menuId "12" on page 2 gives
        // "/menu_bar/list/12/2".
        String url = "/menu_bar/list/" + menuId + "/" + pageNo;
        getPresenter().get(url,true,null, CourseObject.class).execute(new ResponseCallback() {

            @Override
            public void onFailure(Context context, ApiError error) {
                super.onFailure(context,error);
                // The retry view here calls loadMenuCourses again directly with the current pageNo
                // instead of going through CourseListMoreClickListener.
                showLoadFailure(v -> loadMenuCourses());
            }

            @Override
            public void onSuccess(Object object) {
                CourseObject content = (CourseObject) object;
                refreshLayout.setRefreshing(false);
                //设置完成更多
                courseAdapter.getLoadMoreModule().setEnableLoadMore(true);
                if (pageNo == 1) {
                    courseAdapter.setList(content.pageData);
                    if (content.pageData.size() == 0) {
                        View emptyView = getLayoutInflater().inflate(R.layout.course_empty, recyclerView, false);
                        courseAdapter.setEmptyView(emptyView);
                    }
                } else {
                    //加载更多
                    courseAdapter.addData(content.pageData);
                }

                if (content.pageData.size() == 0 && pageNo > 1) {
                    courseAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    courseAdapter.getLoadMoreModule().loadMoreComplete();
                }

            }
        });
    }
}
