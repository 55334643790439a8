/*
 * Tab click handler that switches the doctor detail view pager to the page at this tab's index, so
 * tapping a title shows the matching page.
 */
package app.home.listeners;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {
    public final DoctorTabAdapter adapter;
    public final int index;

    public TabClickListener(DoctorTabAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.viewPager.setCurrentItem(this.index);
    }
}
