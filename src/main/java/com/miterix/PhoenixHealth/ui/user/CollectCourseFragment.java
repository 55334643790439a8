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

import com.miterix.PhoenixHealth.adapter.CourseAdapter;
import com.miterix.PhoenixHealth.base.BaseFragment;
import com.miterix.PhoenixHealth.bean.CollectCourseObject;
import com.miterix.PhoenixHealth.bean.CourseObject;

import j1.a_2;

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
    public int page = 1;
    public final ArrayList<CourseObject.Course> courses = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558580, container, false);
        refreshLayout = view.findViewById(2131362905);
        recyclerView = view.findViewById(2131362046);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CourseAdapter(courses);
        recyclerView.setAdapter(adapter);
        adapter.h = new CourseItemClickListener(this);

        refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        refreshLayout.setColorSchemeColors(Color.BLACK);

        refreshLayout.setOnRefreshListener(new CourseRefreshListener(this));
        adapter.l().h(new CourseLoadMoreListener(this));
        adapter.l().f = true;
        adapter.l().g = true;
        a_2 loadMoreModule = adapter.l();
        loadMoreModule.e_3 = f_2.b(loadMoreModule);

        loadData();
        return view;
    }

    public final void loadData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", String.valueOf(page));
        map.put("pageSize", String.valueOf(20));
        getPresenter().request("/my/favorite_new/COURSE", true, map, CollectCourseObject.class).execute(new ResponseCallback() {
            @Override
            public final void onSuccess(Object o) {
                onDataLoaded((CollectCourseObject) o);
            }
        });
    }

    private void onDataLoaded(CollectCourseObject data) {
        refreshLayout.setRefreshing(false);
        adapter.l().g(true);
        ArrayList<CourseObject.Course> ret = data.pageData;
        if (page == 1) {
            adapter.x(ret);
            adapter.notifyDataSetChanged();
            if (ret.size() == 0) {
                adapter.w(LayoutInflater.from(getActivity()).inflate(2131558565, recyclerView, false));
            }
        } else {
            adapter.b(ret);
            adapter.notifyDataSetChanged();
        }
        // an empty page after the first one means everything is loaded
        if (ret.size() == 0 && page != 1) {
            adapter.l().f();
        } else {
            adapter.l().e();
        }
    }
}
