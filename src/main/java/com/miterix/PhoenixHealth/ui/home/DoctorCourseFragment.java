/*
 * Lists courses in pages, either one doctor's courses or the results of a keyword search, with
 * pull-to-refresh and scroll-triggered loading. Both loaders read page and their own inputs and
 * post to the server. Both handle the reply the same way. They stop the spinner and re-enable
 * load-more. Page 1 replaces the list and shows an empty-state view if it is empty; later pages
 * are appended. An empty page ends paging. The refresh, load-more and click listeners are built
 * with this fragment and reach page and the adapter through its public fields.
 */
package com.miterix.PhoenixHealth.ui.home;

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
import com.miterix.PhoenixHealth.bean.CourseObject;

import java.util.ArrayList;
import java.util.HashMap;

import network.ResponseCallback;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;

import app.ui.listeners2.DoctorCourseItemClickListener;
import app.ui.listeners2.DoctorCourseLoadMoreListener;
import app.ui.listeners2.DoctorCourseRefreshListener;

public class DoctorCourseFragment extends BaseFragment {
    public SwipeRefreshLayout refreshLayout;
    public CourseAdapter courseAdapter;
    public RecyclerView recyclerView;

    /**
     * Inputs for searchCourses. entry is optional and left out of the request when null.
     */
    public String keyword;
    public String entry;
    public int page = 1;
    public final ArrayList<CourseObject.Course> courses = new ArrayList<>();
    /**
     * Input for loadDoctorCourses, sent as searchInput.doctorId.
     */
    public String doctorId;

    /**
     * Example body for doctorId "d1" and page 1: {searchInput: {doctorId: "d1"}, pageNo: "1",
     * pageSize: "20"}, posted to "/doctor/homepage/courses".
     */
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
                        // Runs on every reply, so both a refresh and a load-more end their spinner
                        // or loading state here.
                        refreshLayout.setRefreshing(false);
                        courseAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        // page is checked when the reply arrives, not when the request was sent.
                        // Page 1 replaces the rows, so page must still hold the requested value at
                        // that point.
                        if (page == 1) {
                            courseAdapter.setList(responseDto.pageData);
                            // The empty view is set only for an empty first page, and only while
                            // the fragment is attached, because getActivity() returns null after
                            // detach.
                            if (responseDto.pageData.size() == 0 && getActivity() != null) {
                                View view = LayoutInflater.from(getActivity()).inflate(R.layout.quickadapter_empty_layout, recyclerView, false);
                                courseAdapter.setEmptyView(view);
                            }
                        } else {
                            courseAdapter.addData(responseDto.pageData);
                        }
                        // An empty page calls loadMoreEnd so no further loads start. Otherwise
                        // loadMoreComplete allows the next one.
                        if (responseDto.pageData.size() == 0) {
                            courseAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            courseAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                });
    }

    /**
     * Handles the reply the same way as loadDoctorCourses. Only the request differs: it posts to
     * "/search" with dataSrc "course", "key" set to keyword, and pageSize "20".
     */
    public final void searchCourses() {
        HashMap<String, String> searchInput = new HashMap<>(java.util.Collections.singletonMap("dataSrc", "course"));
        searchInput.put("key", keyword);
        // Without this check a null entry would be stored as a key with a null value; here the key
        // is left out instead.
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
                        courseAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        if (page == 1) {
                            courseAdapter.setList(responseDto.pageData);
                            if (responseDto.pageData.size() == 0 && getActivity() != null) {
                                View view = LayoutInflater.from(getActivity()).inflate(R.layout.quickadapter_empty_layout, recyclerView, false);
                                courseAdapter.setEmptyView(view);
                            }
                        } else {
                            courseAdapter.addData(responseDto.pageData);
                        }
                        if (responseDto.pageData.size() == 0) {
                            courseAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            courseAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The click listener is set right after the adapter, followed by the swipe colors and paging
     * setup.
     */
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
        courseAdapter.setOnItemClickListener(new DoctorCourseItemClickListener(this));

        // -1 as an ARGB int is opaque white, so the refresh spinner is drawn in black on a white
        // disc.
        refreshLayout.setProgressBackgroundColorSchemeColor(-1);
        refreshLayout.setColorSchemeColors(Color.BLACK);
        refreshLayout.setOnRefreshListener(new DoctorCourseRefreshListener(this));
        courseAdapter.getLoadMoreModule().setOnLoadMoreListener(new DoctorCourseLoadMoreListener(this));
        courseAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more may start even when the first page does not fill the screen.
        courseAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        BaseLoadMoreModule loadMoreModule = courseAdapter.getLoadMoreModule();
        loadMoreModule.setLoadMoreView(new SimpleLoadMoreView());
        return view;
    }
}
