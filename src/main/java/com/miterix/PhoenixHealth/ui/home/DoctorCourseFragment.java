package com.miterix.PhoenixHealth.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.a_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.adapter.CourseAdapter;
import com.miterix.PhoenixHealth.base.BaseFragment;
import com.miterix.PhoenixHealth.bean.CourseObject;

import java.util.ArrayList;
import java.util.HashMap;

import o3.ResponseCallback;

import j1.LoadMoreModule;

import app.ui.listeners2.DoctorCourseItemClickListener;
import app.ui.listeners2.DoctorCourseLoadMoreListener;
import app.ui.listeners2.DoctorCourseRefreshListener;

public class DoctorCourseFragment extends BaseFragment {
    public SwipeRefreshLayout refreshLayout;
    public CourseAdapter courseAdapter;
    public RecyclerView recyclerView;

    public String keyword;
    public String entry;
    public int page = 1;
    public final ArrayList<CourseObject.Course> courses = new ArrayList<>();
    public String doctorId;

    public final void loadDoctorCourses() {
        HashMap<String, String> headerSearchInput = new HashMap<>();
        headerSearchInput.put("doctorId", doctorId);
        HashMap<String, Object> dto = new HashMap<>();
        dto.put("searchInput", headerSearchInput);
        dto.put("pageNo", String.valueOf(page));
        dto.put("pageSize", "20");
        String pageHeaderApi = "/doctor/homepage/courses";
        getPresenter().post(pageHeaderApi, true, dto, CourseObject.class)
                .subscribe(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response) {
                        CourseObject responseDto = (CourseObject) response;
                        refreshLayout.setRefreshing(false);
                        courseAdapter.l().setEnableLoadMore(true);
                        if (page == 1) {
                            courseAdapter.x(responseDto.pageData);
                            if (responseDto.pageData.size() == 0 && getActivity() != null) {
                                View view = LayoutInflater.from(getActivity()).inflate(R.layout.quickadapter_empty_layout, recyclerView, false);
                                courseAdapter.w(view);
                            }
                        } else {
                            courseAdapter.b(responseDto.pageData);
                        }
                        if (responseDto.pageData.size() == 0) {
                            courseAdapter.l().loadMoreEnd();
                        } else {
                            courseAdapter.l().loadMoreComplete();
                        }
                    }
                });
    }

    public final void searchCourses() {
        HashMap<String, String> searchInput = a_2.i("dataSrc", "course");
        searchInput.put("key", keyword);
        if (entry != null) {
            searchInput.put("entry", entry);
        }

        HashMap<String, Object> dto = new HashMap<>();
        dto.put("searchInput", searchInput);
        dto.put("pageSize", "20");
        dto.put("pageNo", String.valueOf(page));
        getPresenter().post("/search", true, dto, CourseObject.class)
                .subscribe(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response) {
                        CourseObject responseDto = (CourseObject) response;
                        refreshLayout.setRefreshing(false);
                        courseAdapter.l().setEnableLoadMore(true);
                        if (page == 1) {
                            courseAdapter.x(responseDto.pageData);
                            if (responseDto.pageData.size() == 0 && getActivity() != null) {
                                View view = LayoutInflater.from(getActivity()).inflate(R.layout.quickadapter_empty_layout, recyclerView, false);
                                courseAdapter.w(view);
                            }
                        } else {
                            courseAdapter.b(responseDto.pageData);
                        }
                        if (responseDto.pageData.size() == 0) {
                            courseAdapter.l().loadMoreEnd();
                        } else {
                            courseAdapter.l().loadMoreComplete();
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
        View view = inflater.inflate(R.layout.fragment_doctor_course, container, false);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.course_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        courseAdapter = new CourseAdapter(courses);
        recyclerView.setAdapter(courseAdapter);
        courseAdapter.h = new DoctorCourseItemClickListener(this);

        refreshLayout.setProgressBackgroundColorSchemeColor(-1);
        refreshLayout.setColorSchemeColors(Color.BLACK);
        refreshLayout.setOnRefreshListener(new DoctorCourseRefreshListener(this));
        courseAdapter.l().setOnLoadMoreListener(new DoctorCourseLoadMoreListener(this));
        courseAdapter.l().autoLoadMore = true;
        courseAdapter.l().enableLoadMoreIfNotFullPage = true;
        LoadMoreModule loadMoreModule = courseAdapter.l();
        loadMoreModule.loadMoreView = f_2.b(loadMoreModule);
        return view;
    }
}
