/*
 * Tab click handler from SearchTabAdapter: it moves the activity's viewPager to the position
 * captured when the listener was created.
 */
package app.home.listeners;

import android.view.View;

public final class TabPageClickListener implements View.OnClickListener {
    public final SearchTabAdapter outer;
    public final int position;

    public TabPageClickListener(SearchTabAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        outer.activity.viewPager.setCurrentItem(this.position);
    }
}
