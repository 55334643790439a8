/*
 * Click handler for one home tab that moves the fragment's view pager to the stored index.
 */
package app.ui.listeners2;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {
    public final HomeTitleNavigatorAdapter adapter;
    /**
     * The position is captured when the title view is built and stays fixed for the listener's
     * life.
     */
    public final int index;

    public TabClickListener(HomeTitleNavigatorAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        adapter.fragment.viewPager.setCurrentItem(index);
    }

}
