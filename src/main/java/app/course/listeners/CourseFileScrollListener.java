/*
 * Tracks how far the course file list has scrolled and uses that to toggle the floating tabs view
 * and the navigation bar style. On each scroll it estimates a total offset from the first visible
 * item and stores it in the activity's zeroIndex. It then compares that offset with the in-list
 * tabs' top, less a 50dp band and the status bar height.
 */
package app.course.listeners;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;
import com.miterix.PhoenixHealth.utils.DisplayUtils;

/**
 * 滚动监听器。根据列表的滚动距离切换标签栏显示和状态栏样式
 */
public final class CourseFileScrollListener extends RecyclerView.OnScrollListener {
    public final CourseFileActivity activity;

    public CourseFileScrollListener(CourseFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            //计算第一个可见列表项的滚动偏移量
            int top;
            int itemIndex = layoutManager.findFirstVisibleItemPosition();
            View firstItemView = layoutManager.findViewByPosition(itemIndex);
            int viewHeight = firstItemView.getHeight();

            // While item 0 is first visible, its height is kept in savedPosition, and later items
            // add that stored height back to their estimate. For example, with 400 saved and item
            // 2 first, 100 high with top -30, the result is 2*100+30+400 = 630.
            if (itemIndex == 0) {
                activity.savedPosition = viewHeight;
                // For item 0 the product is zero, so top is just how far item 0 has moved above
                // the list's top edge.
                top = (itemIndex * viewHeight) - firstItemView.getTop();
            } else {
                top = (itemIndex * viewHeight) - firstItemView.getTop() + activity.savedPosition;
            }

            int animationBottom = Float.valueOf(activity.getResources()
                    .getDimension(R.dimen.dp_50)).intValue();
            int yOffset = activity.listTabsView.getTop() - animationBottom - DisplayUtils.getStatusBarHeight();

            activity.zeroIndex = top;
            // Past the threshold, the floating tabs show and the bar style gets true; otherwise
            // the tabs leave the layout and the style gets false.
            if (top > yOffset) {
                activity.tabsView.setVisibility(View.VISIBLE);

                CourseFileActivity.setNavigationBarStyle(activity, true);
            } else {
                activity.tabsView.setVisibility(View.GONE);

                CourseFileActivity.setNavigationBarStyle(activity, false);
            }
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
