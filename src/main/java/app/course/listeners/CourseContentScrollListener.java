/*
 * Drives the course content screen's header, player and sticky UI from RecyclerView scrolling.
 * Scrolling toward the end hides the player. Any other scroll slides the header up once, but only
 * while a course file is current. Each call then estimates a pixel scroll offset from the first
 * visible item and stores it in the activity. That offset is compared with two thresholds to
 * toggle the sticky tab bar and the title bar style. The listener shares the activity's
 * titleHidden, firstItemHeight and scrollOffset fields.
 */
package app.course.listeners;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.bean.CourseFileContentObject;
import com.miterix.PhoenixHealth.utils.DisplayUtils;

public final class CourseContentScrollListener extends RecyclerView.OnScrollListener {

    public final CourseContentActivity activity;
    public final LinearLayoutManager layoutManager;

    public CourseContentScrollListener(CourseContentActivity activity, LinearLayoutManager layoutManager) {
        super();
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        final CourseContentActivity act = activity;
        // A positive dy means the list moved toward its end. Zero and negative dy fall to the else
        // branch.
        if (dy > 0) {
            act.hidePlayer();
        } else if (BaseActivity.currentCourseFile != null) {
            // titleHidden makes the 200 ms header animation run only once. Nothing here sets it
            // back to false.
            if (!act.titleHidden) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(act.headerView, "translationY", com.xiaomi.push.w0_2.f(act, -58.0F));
                animator.setDuration(200);
                animator.start();
                act.titleHidden = true;
            }
        }
        // Without a layout manager no offset can be computed, so the sticky and title updates are
        // skipped.
        if (null == layoutManager) {
            return;
        }
        if (act.courseFiles.size() > 0) {
            final CourseFileContentObject item = act.courseFiles.get(0);
            final LinearLayoutManager layout = layoutManager;
            final int currentPos = layout.findFirstVisibleItemPosition();
            final View itemView = layout.findViewByPosition(currentPos);
            // No view is laid out for that position, for example when the list is empty, so the
            // update stops here.
            if (null == itemView) {
                return;
            }
            final int itemTotal = itemView.getHeight();
            // For the first item, the offset is just minus its top, so a top of -120 gives 120.
            // Its height is cached in firstItemHeight for later items.
            if (0 == currentPos) {
                act.firstItemHeight = itemTotal;
                int itemTop = itemView.getTop();
                act.scrollOffset = currentPos * itemTotal - itemTop;
            } else {
                int itemTop = itemView.getTop();
                act.scrollOffset = (currentPos - 1) * itemTotal - itemTop + act.firstItemHeight;
            }
            int tabHeight = Float.valueOf(act.getResources().getDimension(R.dimen.header_tabs_height)).intValue();
            // The sticky bar appears once the offset passes the tabs' top, less the tab height and
            // the status bar height.
            int top = act.stickyTabsView.getTop() - tabHeight - DisplayUtils.getStatusBarHeight();
            if (act.scrollOffset > top) {
                act.stickyTopView.setVisibility(View.VISIBLE);
            } else {
                act.stickyTopView.setVisibility(View.INVISIBLE);
            }
            // This threshold scales with screen width. A width of 375 gives 254, and 750 gives
            // 508.
            if (act.scrollOffset > DisplayUtils.getScreenWidth() * 254 / 375) {
                CourseContentActivity.applyTitleBarStyle(act, true);

            } else {
                CourseContentActivity.applyTitleBarStyle(act, false);
            }
        }
    }
}
