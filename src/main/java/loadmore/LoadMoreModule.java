/*
 * Load-more state machine for a BaseQuickAdapter list. Given an adapter position, tryLoadMore
 * moves to loading and fires the listener when the position is near the end and the module is
 * idle, enabled and has more data. loadMoreComplete returns the state to idle and loadMoreEnd sets
 * it to no-more; both redraw the footer row. checkLoadMoreStatus clears hasMore and, after 50 ms,
 * sets it again only if the list does not fit on one screen. setLoadEnabled inserts or removes the
 * footer row when the enabled result changes.
 */
package loadmore;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public final class LoadMoreModule {
    public final BaseQuickAdapter<?, ?> adapter;
    public boolean enableLoadMore;
    // when set, checkLoadMoreStatus() does nothing
    public boolean skipCheck;
    /**
     * Number of trailing items that count as the end; with 1 and 12 items, positions 11 and up can
     * trigger a load.
     */
    public final int preloadCount;
    /**
     * Only matters together with state 4: when both hold, load-more is disabled.
     */
    public boolean loadFailed;
    public boolean loadEnabled;
    public boolean hasMore;
    // 1 = idle, 2 = loading, 4 = no more data
    public int state;
    public BaseLoadMoreView loadMoreView;
    public OnLoadMoreListener listener;

    public LoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
        state = 1;
        hasMore = true;
        loadMoreView = LoadMoreDefaults.defaultLoader;
        enableLoadMore = true;
        // Starts true, so checkLoadMoreStatus returns at once until this is cleared.
        skipCheck = true;
        preloadCount = 1;
    }

    public final void tryLoadMore(int position) {
        if(!enableLoadMore) {
            return;
        }
        if(!isLoadMoreEnabled()) {
            return;
        }
        if(position < adapter.getItemCount() - preloadCount) {
            return;
        }
        // Only idle state 1 may start a load, so calls that arrive while a load is running are
        // dropped.
        if(state != 1) {
            return;
        }
        if(state == 2) {
            return;
        }
        if(!hasMore) {
            return;
        }
        // Set before the listener runs, so later positions hit the state check and return.
        state = 2;
        RecyclerView recyclerView = adapter.getRecyclerViewOrNull();
        if(recyclerView != null) {
            // Posted rather than called inline; without a RecyclerView the listener runs at once.
            recyclerView.post(new LoadMoreRunnable(this));
        } else if(listener != null) {
            listener.onLoadMore();
        }
    }

    public final void checkLoadMoreStatus() {
        if(skipCheck) {
            return;
        }
        // Cleared first; if there is no RecyclerView or layout manager it stays false and
        // tryLoadMore refuses to load.
        hasMore = false;
        RecyclerView recyclerView = adapter.getRecyclerViewOrNull();
        if(recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(layoutManager == null) {
            return;
        }
        if(layoutManager instanceof LinearLayoutManager) {
            // The 50 ms delay lets the new rows be laid out before visibility is measured.
            recyclerView.postDelayed(new Runnable() {

                @Override
                public final void run() {
                    LinearLayoutManager layoutManager1 = (LinearLayoutManager)layoutManager;
                    // Example: 5 items all on screen give last 4+1=5, equal to the count, and
                    // first 0, so hasMore stays false; if item 0 is scrolled off or the last item
                    // is cut off, hasMore becomes true.
                    int last = layoutManager1.findLastCompletelyVisibleItemPosition() + 1;
                    boolean state;
                    if(last == adapter.getItemCount()) {
                        if(layoutManager1.findFirstCompletelyVisibleItemPosition() == 0) {
                            state = false;
                        } else {
                            state = true;
                        }
                    } else {
                        state = true;
                    }
                    if(state) {
                        hasMore = true;
                    }
                }
            }, 50L);
        } else if(layoutManager instanceof StaggeredGridLayoutManager) {
            recyclerView.postDelayed(new Runnable() {

                @Override
                public final void run() {
                    StaggeredGridLayoutManager layoutManager1 = (StaggeredGridLayoutManager)layoutManager;
                    int count = layoutManager1.getSpanCount();
                    int array[] = new int[count];
                    layoutManager1.findLastCompletelyVisibleItemPositions(array);
                    // Ends as the largest fully visible position across spans, or -1 when there
                    // are no spans or nothing is fully visible.
                    int m = -1;
                    boolean empty;
                    if(count == 0) {
                        empty = true;
                    } else {
                        empty = false;
                    }
                    if(!empty) {
                        for(int j = 0; j < count; ++j) {
                            // java's max()
                            if(array[j] > m) {
                                m = array[j];
                            }
                        }
                    }
                    // Example: 2 spans reporting 7 and 8 with 9 items give 8+1=9, so hasMore stays
                    // false; unlike the linear case, the first item is not checked.
                    if((m + 1) != adapter.getItemCount()) {
                        hasMore = true;
                    }
                }
            }, 50L);
        }
    }

    /**
     * Position of the footer row: the data items plus one for a header and one for a footer if
     * present, e.g. 10 items with a header and no footer give 11. When an empty view is shown it
     * returns -1.
     */
    public final int getTotalCount() {
        if(adapter.hasEmptyView()) {
            return -1;
        }
        int size = adapter.getData().size();
        boolean headerLayoutExist = adapter.hasHeaderLayout();
        int result = size;
        int added_header = 0;
        if(headerLayoutExist)
            added_header = 1;
        result += added_header;
        int added_footer = 0;
        boolean footerLayoutExist = adapter.hasFooterLayout();
        if(footerLayoutExist) {
            added_footer = 1;
        }
        result += added_footer;
        return result;
    }

    public final boolean isLoadMoreEnabled() {
        if(listener == null) {
            return false;
        }
        if(!loadEnabled) {
            return false;
        }
        // loadMoreEnd clears loadFailed, so state 4 on its own keeps load-more enabled; only the
        // two together disable it.
        if(state == 4 && loadFailed) {
            return false;
        }
        // An empty data list disables load-more even when a listener is set.
        return !adapter.getData().isEmpty();
    }

    public final void loadMoreComplete() {
        // Does nothing while disabled, so the state is not reset for a list that cannot load.
        if(isLoadMoreEnabled()) {
            state = 1;
            adapter.notifyItemChanged(getTotalCount());
            // Rechecks whether the updated list now fills the screen.
            checkLoadMoreStatus();
        }
    }

    public final void loadMoreEnd() {
        if(isLoadMoreEnabled()) {
            loadFailed = false;
            // tryLoadMore requires state 1, so loading stays stopped until the state is set back
            // to 1, as setLoadEnabled does when it turns on.
            state = 4;
            int total = getTotalCount();
            adapter.notifyItemChanged(total);
        }
    }

    public final void setLoadEnabled(boolean isEnabled) {
        // Compares the enabled result before and after the change, so the footer row is notified
        // only when it flips; e.g. with empty data both results are false and nothing happens.
        boolean state = isLoadMoreEnabled();
        loadEnabled = isEnabled;
        boolean isOK = isLoadMoreEnabled();
        if(state) {
            if(!isOK) {
                adapter.notifyItemRemoved(getTotalCount());
            }
        } else if(isOK) {
            // Turning on resets the state to idle, so a leftover state 2 or 4 cannot block
            // tryLoadMore.
            this.state = 1;
            adapter.notifyItemInserted(getTotalCount());
        }
    }

    public final void setLoadMoreListener(OnLoadMoreListener callback) {
        // The listener is set first because isLoadMoreEnabled needs it, so setLoadEnabled sees the
        // new listener.
        listener = callback;
        setLoadEnabled(true);
    }
}
