/*
 * Shows a paged list of the courses returned by /my/course, with pull-to-refresh and automatic
 * load-more. onCreateView wires up the adapter, the refresh listener and the load-more listener,
 * then requests the current page. loadCourses posts pageNo, a page size of 20 and an optional
 * isFree filter. Its callback replaces the list on page 1 and appends on later pages, then tells
 * the load-more module whether more may follow. The refresh and load-more listeners are built with
 * this fragment, and pageNo, courseType and the views are public so they can reach them.
 */
package com.miterix.PhoenixHealth.ui.user;

import android.graphics.Color;
import android.os.Bundle;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.adapter.CourseAdapter;
import com.miterix.PhoenixHealth.base.BaseFragment;
import com.miterix.PhoenixHealth.bean.CollectCourseObject;
import com.miterix.PhoenixHealth.bean.CourseObject;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;

import java.util.ArrayList;
import java.util.HashMap;

import network.ResponseCallback;

import user.page.listeners.AdListCallback;
import user.page.listeners.CourseItemClickListener;
import user.page.listeners.RefreshListener;

public class UserCourseFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public CourseAdapter adapter;
    /**
     * Page that loadCourses requests. It starts at 1, and page 1 counts as a fresh load that
     * replaces the list instead of appending to it.
     */
    public int pageNo = 1;
    /**
     * Initial backing list given to CourseAdapter when the view is created.
     */
    public final ArrayList<CourseObject.Course> courses = new ArrayList<>();
    /**
     * Filter read by loadCourses. "free" sends isFree 1 and "notFree" sends isFree 0. Any other
     * value, including null, sends no searchInput at all.
     */
    public String courseType;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_course, container, false);
        refreshLayout = view.findViewById(R.id.course_swipe_refresh_layout);
        recyclerView = view.findViewById(R.id.course_recylerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CourseAdapter(courses);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CourseItemClickListener(this));
        refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        refreshLayout.setColorSchemeColors(Color.BLACK);
        RefreshListener listener = new RefreshListener(this);
        refreshLayout.setOnRefreshListener(listener);
        // AdListCallback is the load-more listener. Auto load-more, enabled even when the list
        // does not fill the page, lets a short first page still trigger the next request.
        BaseLoadMoreModule module = adapter.getLoadMoreModule();
        AdListCallback loadMoreListener = new AdListCallback(this);
        module.setOnLoadMoreListener(loadMoreListener);
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // The first request is made only after the adapter and its load-more module exist, because
        // the callback uses both.
        loadCourses();
        return view;
    }

    public final void loadCourses() {
        HashMap<String, Object> params = new HashMap<>();
        // Paging values are sent as strings. For example, page 2 sends pageNo "2" and pageSize
        // "20".
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(20));
        HashMap<String, Object> searchInput = new HashMap<>();
        // the free/paid filter is only sent when a course type is set
        if ("free".equals(courseType)) {
            // isFree is sent as an Integer, unlike the string paging values.
            searchInput.put("isFree", 1);
            params.put("searchInput", searchInput);
        } else if ("notFree".equals(courseType)) {
            searchInput.put("isFree", 0);
            params.put("searchInput", searchInput);
        }
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public final void onSuccess(Object o) {
                CollectCourseObject data = (CollectCourseObject) o;
                // Every successful response stops the refresh spinner and re-enables load-more.
                refreshLayout.setRefreshing(false);
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                // pageData can be null. Page 1 passes it to setList before checking it, and later
                // pages skip it.
                ArrayList<CourseObject.Course> courseArrayList = data.pageData;
                // the first page replaces the list, later pages are appended
                if (pageNo == 1) {
                    adapter.setList(courseArrayList);
                    // A null or empty first page shows the common empty view inside the list.
                    if (courseArrayList == null || courseArrayList.size() == 0) {
                        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.common_empty_view, (ViewGroup) recyclerView, false);
                        adapter.setEmptyView(emptyView);
                    }
                } else {
                    // A later page with no rows adds nothing to the list.
                    if (courseArrayList != null && courseArrayList.size() > 0) {
                        adapter.addData(courseArrayList);
                    }
                }
                // Trace: page 1 with 0 rows calls loadMoreComplete, page 3 with 0 rows calls
                // loadMoreEnd, and a null page always calls loadMoreEnd. Any non-empty page calls
                // loadMoreComplete.
                if (courseArrayList != null && (courseArrayList.size() != 0 || pageNo == 1)) {
                    adapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        };
        // The response is parsed as CollectCourseObject and delivered to the callback above.
        getPresenter().post("/my/course", true, params, CollectCourseObject.class)
                .subscribe(callback);
    }
}
