package loadmore;

import listener.LoadMoreCallback;

public final class LoadMoreRunnable implements Runnable {
    public final LoadMoreModule helper;

    public LoadMoreRunnable(final LoadMoreModule helper) {
        this.helper = helper;
    }

    public void run() {
        LoadMoreCallback callback = helper.listener;
        if(callback != null) {
            callback.onLoadMore();
        }
    }
}
