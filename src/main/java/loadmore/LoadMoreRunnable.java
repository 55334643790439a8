/*
 * Deferred load-more trigger posted to the RecyclerView; it reads the module's listener when it
 * runs and calls onLoadMore only if one is set at that moment.
 */
package loadmore;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public final class LoadMoreRunnable implements Runnable {
    public final LoadMoreModule helper;

    public LoadMoreRunnable(final LoadMoreModule helper) {
        this.helper = helper;
    }

    public void run() {
        OnLoadMoreListener callback = helper.listener;
        if(callback != null) {
            callback.onLoadMore();
        }
    }
}
