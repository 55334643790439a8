/*
 * Builds the doctor-side home screen: a search bar that opens the search screen, a grid of
 * operation tiles in a RecyclerView, and a ViewPager whose pages come from DoctorPageAdapter.
 * onCreate starts two requests before any view exists, one for the doctor homepage layout and one
 * for the specialist category list. Each reply goes to a callback built with this fragment, so
 * that callback can reach the public fields set up in onCreateView. onActivityResult turns the
 * result codes of a screen opened with request code 0 into a bottom-navigation switch in
 * MainActivity or a jump to the program list.
 */
package com.miterix.PhoenixHealth.ui.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.home.ProgramListActivity;
import com.miterix.PhoenixHealth.activity.home.SearchActivity;
import com.miterix.PhoenixHealth.adapter.DoctorPageAdapter;
import com.miterix.PhoenixHealth.adapter.OperationAdapter;
import com.miterix.PhoenixHealth.base.BaseFragment;
import com.miterix.PhoenixHealth.bean.NewsNavObject;
import com.miterix.PhoenixHealth.bean.OperationObject;
import com.miterix.PhoenixHealth.utils.DisplayUtils;

import java.util.ArrayList;

import model.HomeItem;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import doctorhome.DoctorHomeOperationCallback;
import doctorhome.DoctorHomeNavCallback;

// 医生端主页

public class DoctorHomeFragment extends BaseFragment {
    public ArrayList<OperationObject> operations = new ArrayList<>();
    public OperationAdapter operationAdapter;
    public AppBarLayout appBarLayout;

    public MagicIndicator magicIndicator;
    public CommonNavigator commonNavigator;

    public RecyclerView recyclerView;
    public ViewPager viewPager;
    public DoctorPageAdapter pageAdapter;

    public final ArrayList<HomeItem> listItems = new ArrayList<>();
    public HomeItem listItem;
    /**
     * Category tabs, typed as the NavObject class that the category list request in onCreate asks
     * for.
     */
    public final ArrayList<NewsNavObject.NavObject> navObjects = new ArrayList<>();

    /**
     * Handles only requestCode 0. Result 0 selects the second bottom-navigation item (menu index
     * 1), result 1 selects the third (index 2), and result 2 opens ProgramListActivity. Any other
     * code or request does nothing. The host must be a MainActivity, because getActivity() is cast
     * to it without a check.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == 0) {
                // The item is chosen by its position in the menu, not by a fixed id, so reordering
                // the menu changes which tab opens.
                BottomNavigationView bottomNavigation = ((MainActivity) getActivity()).bottomNavigation;
                bottomNavigation.setSelectedItemId(bottomNavigation.getMenu().getItem(1).getItemId());
            }else if (resultCode == 1) {
                BottomNavigationView bottomNavigation = ((MainActivity) getActivity()).bottomNavigation;
                bottomNavigation.setSelectedItemId(bottomNavigation.getMenu().getItem(2).getItemId());
            }else if (resultCode == 2) {
                startActivity(new Intent(getActivity(), ProgramListActivity.class));
            }
        }
    }

    /**
     * Both requests start here in onCreate, which runs before onCreateView builds the views. The
     * first passes true and the second false as the second get argument.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取运营位
        getPresenter().get("/layout/doctor_homepage", true, null, OperationObject.class)
                .subscribe(new DoctorHomeOperationCallback(this));
        // 获取所有列表分类
        getPresenter().get("/info/category_list/SPECIALIST", false, null, NewsNavObject.NavObject.class)
                .subscribe(new DoctorHomeNavCallback(this));
    }

    /**
     * Inflates the layout and wires its fixed parts. The grid and pager adapters are created fresh
     * each time the view is created.
     */
    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doctor_home, container, false);

        // A top margin equal to the status bar height moves the navigation bar below the system
        // status bar. The cast assumes the bar's parent is a LinearLayout.
        LinearLayout navigationBar = view.findViewById(R.id.navigation_bar);
        ((LinearLayout.LayoutParams) navigationBar.getLayoutParams()).setMargins(0, DisplayUtils.getStatusBarHeight(), 0, 0);

        // 点击搜索框跳转到搜索界面
        LinearLayout search = view.findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
        TextView searchHint = search.findViewById(R.id.text_search);
        // The stored "old_mode" flag picks a larger hint size, 15 instead of 13; setTextSize with
        // one argument uses sp.
        if (storage.getBoolean("old_mode")) {
            searchHint.setTextSize(15);
        } else {
            searchHint.setTextSize(13);
        }

        // The pager's adapter uses the child fragment manager, so its page fragments belong to
        // this fragment rather than to the activity.
        viewPager = view.findViewById(R.id.view_pager);
        pageAdapter = new DoctorPageAdapter(getChildFragmentManager());
        viewPager.setAdapter(pageAdapter);

        magicIndicator = view.findViewById(R.id.magic_indicator);
        // The navigator is built from the activity context and kept in a field alongside
        // magicIndicator.
        commonNavigator = new CommonNavigator(getActivity());

        appBarLayout = view.findViewById(R.id.app_bar_layout);
        recyclerView = view.findViewById(R.id.operation);
        // The grid has 60 columns, and without a span size lookup each tile takes one of them.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 60);
        recyclerView.setLayoutManager(gridLayoutManager);
        operationAdapter = new OperationAdapter();
        recyclerView.setAdapter(operationAdapter);

        return view;
    }
}
