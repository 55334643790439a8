/*
 * Click handler for one course tab title. It stores the tab's index and, when tapped, switches the
 * adapter's activity ViewPager to that page.
 */
package app.user.callbacks;

import android.view.View;

public final class CourseTabClickListener implements View.OnClickListener {
    public final CourseTabAdapter tabAdapter;
    public final int position;

    public CourseTabClickListener(CourseTabAdapter tabAdapter, int position) {
        this.tabAdapter = tabAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        tabAdapter.activity.viewPager.setCurrentItem(position);
    }
}
