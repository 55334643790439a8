/*
 * Click handler for the load-more footer that restarts loading from state 1 or 3. It moves the
 * shared LoadMoreModule to state 2 and redraws the footer row at getTotalCount(). It then runs the
 * listener, posted to the RecyclerView, or directly when none is attached. Clicks in any other
 * state do nothing.
 */
package loadmore;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public final class LoadMoreClickListener implements View.OnClickListener {
    public final LoadMoreModule helper;

    public LoadMoreClickListener(LoadMoreModule helper) {
        this.helper = helper;
    }

    public final void onClick(View view) {
        // Read once, so both branches test the state from before this click.
        int state = helper.state;
        BaseQuickAdapter<?, ?> adapter = helper.adapter;
        if (state == 3) {
            if (state != 2) {
                helper.state = 2;
                // The row is rebound after state becomes 2, so it is redrawn with the loading
                // state.
                adapter.notifyItemChanged(helper.getTotalCount());
                helper.state = 2;
                RecyclerView recyclerView = adapter.getRecyclerViewOrNull();
                if (recyclerView != null) {
                    // Posting queues the listener to run later on the view's thread instead of
                    // inside this click.
                    recyclerView.post(new LoadMoreRunnable(helper));
                } else {
                    OnLoadMoreListener callback = helper.listener;
                    if (callback != null) {
                        callback.onLoadMore();
                    }
                }
            }
        } else if (state == 1 && state != 2) {
            helper.state = 2;
            adapter.notifyItemChanged(helper.getTotalCount());
            helper.state = 2;
            RecyclerView recyclerView = adapter.getRecyclerViewOrNull();
            if (recyclerView != null) {
                recyclerView.post(new LoadMoreRunnable(helper));
            } else {
                OnLoadMoreListener callback = helper.listener;
                if (callback != null) {
                    callback.onLoadMore();
                }
            }
        }
    }
}
