package com.miterix.PhoenixHealth.ui.user;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.media.session.f_2;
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

import loadmore.LoadMoreModule;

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
    public int pageNo = 1;
    public final ArrayList<CourseObject.Course> courses = new ArrayList<>();
    public String courseType;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_course, container, false);
        refreshLayout = view.findViewById(R.id.user_course_swipe);
        recyclerView = view.findViewById(R.id.user_course_list_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CourseAdapter(courses);
        recyclerView.setAdapter(adapter);
        adapter.h = new CourseItemClickListener(this);
        refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        refreshLayout.setColorSchemeColors(Color.BLACK);
        RefreshListener listener = new RefreshListener(this);
        refreshLayout.setOnRefreshListener(listener);
        LoadMoreModule module = adapter.l();
        AdListCallback loadMoreListener = new AdListCallback(this);
        module.h(loadMoreListener);
        adapter.l().f = true;
        adapter.l().g = true;
        adapter.l().e_3 = f_2.b(module);
        loadCourses();
        return view;
    }

    public final void loadCourses() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(20));
        HashMap<String, Object> searchInput = new HashMap<>();
        // the free/paid filter is only sent when a course type is set
        if ("free".equals(courseType)) {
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
                refreshLayout.setRefreshing(false);
                adapter.l().g(true);
                ArrayList<CourseObject.Course> courseArrayList = data.pageData;
                // the first page replaces the list, later pages are appended
                if (pageNo == 1) {
                    adapter.x(courseArrayList);
                    if (courseArrayList == null || courseArrayList.size() == 0) {
                        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.common_empty_view, (ViewGroup) recyclerView, false);
                        adapter.w(emptyView);
                    }
                } else {
                    if (courseArrayList != null && courseArrayList.size() > 0) {
                        adapter.b(courseArrayList);
                    }
                }
                if (courseArrayList != null && (courseArrayList.size() != 0 || pageNo == 1)) {
                    adapter.l().e();
                } else {
                    adapter.l().f();
                }
            }
        };
        getPresenter().post("/my/course", true, params, CollectCourseObject.class)
                .subscribe(callback);
    }
}
