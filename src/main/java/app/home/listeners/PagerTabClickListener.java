/*
 * Click handler for one tab of a DoctorColumnTabAdapter; it selects the page at the stored
 * position on the viewPager of the adapter's activity.
 */
package app.home.listeners;

import android.view.View;

public final class PagerTabClickListener implements View.OnClickListener {
    public final DoctorColumnTabAdapter holder;
    public final int position;

    @Override
    public final void onClick(View view) {
        this.holder.activity.viewPager.setCurrentItem(this.position);
    }

    public PagerTabClickListener(DoctorColumnTabAdapter pagerTabAdapter, int i) {
        super();
        this.holder = pagerTabAdapter;
        this.position = i;
    }
}
