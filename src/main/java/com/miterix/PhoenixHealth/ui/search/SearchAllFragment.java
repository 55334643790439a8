/*
 * Shows combined search results. One request to /search/all returns a page of content items plus
 * lists of courses and doctors. The content items fill a paged list, and the courses and doctors
 * go into a header above it. onCreateView wires the list, pull-to-refresh, load-more and item
 * clicks to listener objects that each receive this fragment. loadData builds the request from
 * keyword, entry and page, and onDataLoaded applies the response: it replaces the list and
 * rebuilds the header when page is 1, and appends otherwise. No request starts inside this class,
 * so a caller sets keyword (and page) and then calls loadData.
 */
package com.miterix.PhoenixHealth.ui.search;

import com.miterix.PhoenixHealth.R;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.adapter.SearchAllContentAdapter;
import com.miterix.PhoenixHealth.adapter.SearchAllCourseAdapter;
import com.miterix.PhoenixHealth.adapter.SearchAllDoctorAdapter;
import com.miterix.PhoenixHealth.base.BaseFragment;
import com.miterix.PhoenixHealth.bean.CourseObject;
import com.miterix.PhoenixHealth.bean.DoctorInfoObject;
import com.miterix.PhoenixHealth.bean.SearchAllObject;

import java.util.ArrayList;
import java.util.HashMap;


import network.ResponseCallback;

import searchlisteners.ContentClickListener;
import searchlisteners.CourseClickListener;
import searchlisteners.DoctorClickListener;
import searchlisteners.LoadMoreListener;
import searchlisteners.RefreshListener;

public class SearchAllFragment extends BaseFragment {
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    /**
     * Search text sent as searchInput.key. It is not assigned in this class, so it has to be set
     * before loadData runs.
     */
    public String keyword;
    /**
     * Optional. When it is null, the "entry" key is left out of searchInput altogether rather than
     * sent as null.
     */
    public String entry;
    /**
     * 1-based page number sent as pageNo. onDataLoaded reads it when the response arrives, so
     * changing it between request and response changes how that response is applied.
     */
    public int page = 1;

    public SearchAllContentAdapter searchAllContentAdapter;
    public ArrayList<SearchAllObject.SearchContentObject> items = new ArrayList<>();

    /**
     * Replaced by the response's courseList on every page-1 response and handed to the header's
     * course adapter.
     */
    public ArrayList<CourseObject.Course> courses = new ArrayList<>();
    public ArrayList<DoctorInfoObject.DoctorInfo> doctors = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_all, container, false);
        refreshLayout = view.findViewById(R.id.search_swipe_refresh_layout);
        recyclerView = view.findViewById(R.id.search_recylerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchAllContentAdapter = new SearchAllContentAdapter(items);
        recyclerView.setAdapter(searchAllContentAdapter);

        // The listener objects receive this fragment, which gives them its public fields and
        // loadData.
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        searchAllContentAdapter.getLoadMoreModule().setOnLoadMoreListener(new LoadMoreListener(this));
        // Auto load fires when the list scrolls to its end. Enabling it for a page that does not
        // fill the screen lets a short first page still request the next one.
        searchAllContentAdapter.getLoadMoreModule().setAutoLoadMore(true);
        searchAllContentAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        BaseLoadMoreModule loadMoreModule = searchAllContentAdapter.getLoadMoreModule();
        loadMoreModule.setLoadMoreView(new SimpleLoadMoreView());
        searchAllContentAdapter.setOnItemClickListener(new ContentClickListener(this));

        return view;
    }

    public final void loadData() {
        HashMap<String, String> searchInput = new HashMap<>();
        searchInput.put("key", keyword);
        if (entry != null)
            searchInput.put("entry", entry);
        HashMap<String, Object> map = new HashMap<>();
        map.put("searchInput", searchInput);
        map.put("pageSize", "20");
        map.put("pageNo", String.valueOf(page));
        // pageSize and pageNo are sent as strings, and searchInput is nested as a map. Only
        // onSuccess is overridden, and its result is cast to SearchAllObject, the class passed as
        // the response type.
        getPresenter().request("/search/all", true, map, SearchAllObject.class).execute(new ResponseCallback() {
            @Override
            public final void onSuccess(Object o) {
                SearchAllFragment.this.onDataLoaded((SearchAllObject) o);
            }
        });
    }

    private void onDataLoaded(SearchAllObject data) {
        // Stop the refresh spinner and turn load-more back on before applying data, whichever page
        // this is.
        refreshLayout.setRefreshing(false);
        searchAllContentAdapter.getLoadMoreModule().setEnableLoadMore(true);
        if (page == 1) {
            searchAllContentAdapter.setList(data.infoOutputVo.pageData);
            // The empty view is shown only when content, courses and doctors are all empty, and
            // only while an activity is attached. For example, 0 content items with 2 courses
            // shows the header and no empty view.
            if (data.infoOutputVo.pageData.size() == 0 && data.courseList.size() == 0 && data.specialList.size() == 0 && getActivity() != null) {
                searchAllContentAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.layout_list_empty, recyclerView, false));
            }
            courses = data.courseList;
            doctors = data.specialList;
            // Clear any earlier header first, so that repeated page-1 loads show a single header
            // instead of stacking them.
            searchAllContentAdapter.removeAllHeaderView();
            // header listing matching courses and doctors above the content results
            if (courses.size() != 0 || data.specialList.size() != 0) {
                // The header is inflated against the list's parent only for layout parameters.
                // attachToRoot is false because addHeaderView attaches it.
                View header = getLayoutInflater().inflate(R.layout.view_search_all_header, (ViewGroup) recyclerView.getParent(), false);
                // Each section is made visible only when its list has entries, so a header can
                // show courses, doctors or both.
                if (courses.size() > 0) {
                    ((RelativeLayout) header.findViewById(R.id.search_course_view)).setVisibility(View.VISIBLE);
                    RecyclerView course_rcy = header.findViewById(R.id.search_all_course);
                    // Courses stack vertically inside the header.
                    course_rcy.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                    SearchAllCourseAdapter courseAdapter = new SearchAllCourseAdapter(courses);
                    course_rcy.setAdapter(courseAdapter);
                    courseAdapter.setOnItemClickListener(new CourseClickListener(this));
                }
                if (doctors.size() > 0) {
                    ((RelativeLayout) header.findViewById(R.id.search_doctor_view)).setVisibility(View.VISIBLE);
                    RecyclerView doctor_rcy = header.findViewById(R.id.search_all_docor);
                    SearchAllDoctorAdapter doctorAdapter = new SearchAllDoctorAdapter(doctors);
                    doctor_rcy.setAdapter(doctorAdapter);
                    // Doctors scroll sideways in a single row.
                    doctor_rcy.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                    doctorAdapter.setOnItemClickListener(new DoctorClickListener(this));
                }

                searchAllContentAdapter.addHeaderView(header);
            }
        } else {
            // Later pages only append content. The header and the course and doctor lists keep
            // what page 1 set.
            searchAllContentAdapter.addData(data.infoOutputVo.pageData);
        }
        // Any empty content page ends load-more, page 1 included. For example, page 1 with 0 items
        // but 3 doctors marks the end at once, while page 2 with 20 items calls loadMoreComplete
        // so the next scroll can fetch page 3.
        if (data.infoOutputVo.pageData.size() == 0) {
            searchAllContentAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            searchAllContentAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }
}
