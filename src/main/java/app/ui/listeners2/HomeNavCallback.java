/*
 * Handles the home navigation response by adding a fixed-title tab in front of the returned
 * categories, then wiring the list into the pager adapter and the tab indicator. navList is filled
 * and handed to the pager before the title adapter is set, because that adapter reads navList for
 * its count and titles.
 */
package app.ui.listeners2;

import com.miterix.PhoenixHealth.adapter.HomePageAdapter;
import com.miterix.PhoenixHealth.bean.NewsNavObject;
import com.miterix.PhoenixHealth.ui.home.HomeFragment;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import network.ResponseCallback;

import java.util.ArrayList;

public final class HomeNavCallback extends ResponseCallback<NewsNavObject> {
    public final HomeFragment fragment;

    public HomeNavCallback(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(NewsNavObject response) {
        final HomeFragment scope2 = fragment;

        // navList now refers to the response list itself, so the inserted tab also lands in
        // response.navigateDataList.
        scope2.navList = response.navigateDataList;
        NewsNavObject.NavObject navObject2 = new NewsNavObject.NavObject();
        navObject2.categoryName = "推荐";

        // Inserting at index 0 makes this the first tab; a response with 3 categories gives 4
        // tabs.
        scope2.navList.add(0, navObject2);
        HomePageAdapter homePageAdapter3 = scope2.pagerAdapter;
        ArrayList navigateList4 = scope2.navList;
        homePageAdapter3.navList = navigateList4;
        homePageAdapter3.notifyDataSetChanged();
        scope2.commonNavigator.setAdapter(new HomeTitleNavigatorAdapter(fragment));
        scope2.magicIndicator.setNavigator(scope2.commonNavigator);
        ViewPagerHelper.bind(scope2.magicIndicator, scope2.viewPager);
    }
}
