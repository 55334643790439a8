/*
 * Builds the favourites screen's tabs from the category codes the server returns. The raw codes
 * are kept on activity.titles and mapped to display labels. The same label list is handed to both
 * the page adapter and the tab navigator, and the indicator is then bound to the pager so swipes
 * and tab taps stay in step.
 */
package app.user.callbacks;

import android.widget.LinearLayout;

import com.miterix.PhoenixHealth.activity.user.UserCollectActivity;
import com.miterix.PhoenixHealth.adapter.CollectPageAdapter;
import com.xiaomi.push.w0_2;

import java.util.ArrayList;

import network.ResponseCallback;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 我的收藏顶部分类列表请求回调
 */
public final class CollectListCallback extends ResponseCallback {

    private final UserCollectActivity activity;

    public CollectListCallback(UserCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        // Unchecked cast: at runtime only the ArrayList type is checked, not the element type.
        activity.titles = (ArrayList<String>) o;
        ArrayList<String> titleList = new ArrayList<>();
        // Labels are added in this fixed order whatever the server order, so a result of VIDEO
        // then COURSE gives the COURSE label first and the VIDEO label second; codes not listed
        // here are dropped.
        if (activity.titles.contains("COURSE")) {
            titleList.add("课程");
        }
        if (activity.titles.contains("ARTICLE")) {
            titleList.add("文章");
        }
        if (activity.titles.contains("COMIC")) {
            titleList.add("漫画");
        }
        if (activity.titles.contains("VIDEO")) {
            titleList.add("节目");
        }
        if (activity.titles.contains("VLOG")) {
            titleList.add("短视频");
        }

        CollectPageAdapter pageAdapter = activity.pageAdapter;
        pageAdapter.titles = titleList;
        pageAdapter.notifyDataSetChanged();
        activity.commonNavigator.setAdapter(new UserCollectTabAdapter(activity, titleList));
        activity.magicIndicator.setNavigator(activity.commonNavigator);
        // The title container is read only after the navigator has been attached to the indicator.
        LinearLayout titleContainer = activity.commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING);
        titleContainer.setDividerPadding(w0_2.f(activity, 15.0F));
        ViewPagerHelper.bind(activity.magicIndicator, activity.viewPager);
    }
}
