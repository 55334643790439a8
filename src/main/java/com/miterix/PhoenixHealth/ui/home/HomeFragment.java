/*
 * Home tab holding a ViewPager of child pages, a tab indicator, and search and EmmaActivity
 * buttons. onCreate requests the navigation categories from /home/navigate and passes the result
 * to HomeNavCallback. The fragment subscribes to the default EventBus for a category-id string,
 * and onEvent moves the pager to the page whose index matches that category's position in navList.
 * Results from EmmaActivity switch the bottom tab or open patient management.
 */
package com.miterix.PhoenixHealth.ui.home;

import com.miterix.PhoenixHealth.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.activity.home.EmmaActivity;
import com.miterix.PhoenixHealth.activity.home.SearchActivity;
import com.miterix.PhoenixHealth.activity.other.PatientManagerActivity;
import com.miterix.PhoenixHealth.adapter.HomePageAdapter;
import com.miterix.PhoenixHealth.base.BaseFragment;
import com.miterix.PhoenixHealth.bean.NewsNavObject;
import com.miterix.PhoenixHealth.utils.DisplayUtils;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.ui.listeners2.HomeNavCallback;

public class HomeFragment extends BaseFragment {
    public ViewPager viewPager;
    public HomePageAdapter pagerAdapter;

    public MagicIndicator magicIndicator;
    public CommonNavigator commonNavigator;

    public ArrayList<NewsNavObject.NavObject> navList = new ArrayList<>();

    @Override
    public final void onActivityResult(int i, int i2, @Nullable Intent intent) {
        super.onActivityResult(i, i2, intent);

        // Request code 0 comes from the Emma button. Result 0, which is also RESULT_CANCELED,
        // selects the second bottom tab; result 1 opens PatientManagerActivity; any other code
        // does nothing. The cast requires a MainActivity host.
        if (i == 0) {
            if (i2 == 0) {
                BottomNavigationView bottomNavigation = ((MainActivity) getActivity()).bottomNavigation;
                bottomNavigation.setSelectedItemId(bottomNavigation.getMenu().getItem(1).getItemId());
            } else if (i2 == 1) {
                startActivity(new Intent(getActivity(), PatientManagerActivity.class));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getPresenter().getRequest("/home/navigate", true, null, NewsNavObject.class)
                .subscribe(new HomeNavCallback(this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_home, container, false);

        LinearLayout titleSection = contentView.findViewById(R.id.logo_header);
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) titleSection.getLayoutParams();
        relativeLayoutParams.setMargins(0, DisplayUtils.getStatusBarHeight(), 0, 0);

        viewPager = contentView.findViewById(R.id.home_viewpage);
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        pagerAdapter = new HomePageAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        magicIndicator = contentView.findViewById(R.id.magic_indicator);
        commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setSkimOver(true);

        // onCreateView can run more than once while the fragment lives, and EventBus throws if a
        // subscriber registers twice, so registration is guarded. The only unregister is in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        ImageButton emmaButton = contentView.findViewById(R.id.emma_button);
        LinearLayout searchButton = contentView.findViewById(R.id.search_view);

        emmaButton.setOnClickListener(view -> startActivityForResult(new Intent(getActivity(), EmmaActivity.class), 0));
        searchButton.setOnClickListener(view -> startActivity(new Intent(getActivity(), SearchActivity.class)));

        return contentView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it moves the ViewPager. Every entry whose categoryId equals
     * the posted string moves the pager, so with duplicate ids the last match wins; with no match
     * the page stays put.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String skipNavId) {
        for (int i = 0; i < navList.size(); i++) {
            if (navList.get(i).categoryId != null && navList.get(i).categoryId.equals(skipNavId)) {
                viewPager.setCurrentItem(i);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

}
