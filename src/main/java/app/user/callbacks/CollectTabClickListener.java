/*
 * Tab click handler that switches the collection pager to the page whose position equals the index
 * given at construction.
 */
package app.user.callbacks;

import android.view.View;

/**
 * 收藏列表点击回调
 */
public final class CollectTabClickListener implements View.OnClickListener {

    private final UserCollectTabAdapter owner;
    private final int index;

    public CollectTabClickListener(UserCollectTabAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Tab positions must line up with the page adapter's titles for this to open the matching
        // page.
        owner.activity.viewPager.setCurrentItem(index);
    }
}
