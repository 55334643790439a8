/*
 * Lists the user's favorite courses, fetched 20 at a time from /my/favorite_new/COURSE, in a
 * refreshable list with white-and-black refresh colors. onCreateView wires item clicks,
 * pull-to-refresh and load-more to listener objects that each get this fragment, then sends the
 * first request. onDataLoaded applies each successful response: page 1 replaces the rows, and any
 * other page appends them. page is never modified in this class, so callers set it before invoking
 * loadData.
 */
package com.miterix.PhoenixHealth.ui.user;

import com.miterix.PhoenixHealth.R;
import android.graphics.Color;
import android.os.Bundle;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.adapter.CourseAdapter;
import com.miterix.PhoenixHealth.base.BaseFragment;
import com.miterix.PhoenixHealth.bean.CollectCourseObject;
import com.miterix.PhoenixHealth.bean.CourseObject;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;

import java.util.ArrayList;
import java.util.HashMap;

import network.ResponseCallback;

import user.page.listeners.CourseItemClickListener;
import user.page.listeners.CourseLoadMoreListener;
import user.page.listeners.CourseRefreshListener;

public class CollectCourseFragment extends BaseFragment {
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public CourseAdapter adapter;
    /**
     * 1-based page number sent as pageNo and re-read in onDataLoaded to pick replace or append.
     */
    public int page = 1;
    /**
     * The field is final, but the adapter's data can still be swapped by setList on page 1.
     */
    public final ArrayList<CourseObject.Course> courses = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collect_course_list, container, false);
        refreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = view.findViewById(R.id.collect_course_recylerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CourseAdapter(courses);
        recyclerView.setAdapter(adapter);
        // Item clicks go to a listener holding this fragment.
        adapter.setOnItemClickListener(new CourseItemClickListener(this));

        // The refresh spinner is drawn black on a white circle.
        refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        refreshLayout.setColorSchemeColors(Color.BLACK);

        // The refresh and load-more listeners get this fragment, so they can reach page and
        // loadData.
        refreshLayout.setOnRefreshListener(new CourseRefreshListener(this));
        adapter.getLoadMoreModule().setOnLoadMoreListener(new CourseLoadMoreListener(this));
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // Lets load-more trigger on a first page too short to fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
        loadMoreModule.setLoadMoreView(new SimpleLoadMoreView());

        // The first request starts once the list and refresh layout exist, because onDataLoaded
        // needs both.
        loadData();
        return view;
    }

    public final void loadData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", String.valueOf(page));
        // The response is parsed as CollectCourseObject, whose pageData holds course entries.
        map.put("pageSize", String.valueOf(20));
        getPresenter().request("/my/favorite_new/COURSE", true, map, CollectCourseObject.class).execute(new ResponseCallback() {
            @Override
            public final void onSuccess(Object o) {
                CollectCourseFragment.this.onDataLoaded((CollectCourseObject) o);
            }
        });
    }

    private void onDataLoaded(CollectCourseObject data) {
        // Every response, whichever page, stops the spinner and re-enables load-more first.
        refreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        ArrayList<CourseObject.Course> ret = data.pageData;
        if (page == 1) {
            adapter.setList(ret);
            adapter.notifyDataSetChanged();
            // The empty view appears only for an empty first page.
            if (ret.size() == 0) {
                adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_empty, recyclerView, false));
            }
        } else {
            adapter.addData(ret);
            adapter.notifyDataSetChanged();
        }
        // an empty page after the first one means everything is loaded
        if (ret.size() == 0 && page != 1) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }
}
