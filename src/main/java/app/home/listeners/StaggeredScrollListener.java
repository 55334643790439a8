/*
 * Makes a staggered grid recompute its column placement when scrolling stops near the top. Each
 * time the scroll state changes it reads the first fully visible position in each span; if the
 * list is now idle and either span starts with item 1, the manager's span assignments are
 * invalidated so the items are laid out again.
 */
package app.home.listeners;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class StaggeredScrollListener extends RecyclerView.OnScrollListener {
    public final StaggeredGridLayoutManager manager;

    public StaggeredScrollListener(StaggeredGridLayoutManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // The two slots match a two-span manager, and only these two entries are read.
        int[] firstVisibleItemPositions = new int[2];
        manager.findFirstCompletelyVisibleItemPositions(firstVisibleItemPositions);
        // Positions are read on every state change, but only the idle state acts on them, so
        // nothing is recomputed mid-fling or mid-drag.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (firstVisibleItemPositions[0] == 1 || firstVisibleItemPositions[1] == 1) {
                manager.invalidateSpanAssignments();
            }
        }
    }
}
