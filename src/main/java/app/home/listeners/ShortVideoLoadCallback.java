/*
 * Receives the next page of short videos for the player. Each item in the page is numbered, the
 * items are appended to the activity's videos list, and the adapter gets the whole list again. An
 * empty page ends load-more; otherwise the current load is marked complete.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.activity.home.ShortVideoActivity;
import com.miterix.PhoenixHealth.bean.ShortVideoObject;

import network.ResponseCallback;

/**
 * 短视频 - 加载更多数据回调
 */
public final class ShortVideoLoadCallback extends ResponseCallback {

    public final ShortVideoActivity activity;

    public ShortVideoLoadCallback(ShortVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        ShortVideoObject data = (ShortVideoObject) result;
        // Load-more is switched back on before the list is updated, so the end or complete call
        // below applies to an enabled module.
        activity.adapter.getLoadMoreModule().setEnableLoadMore(true);

        // index counts from 0 within this page only. For example, a second page of 10 gets 0 to 9
        // again, not 10 to 19.
        for (int i = 0; i < data.pageData.size(); i++) {
            data.pageData.get(i).index = i;
        }

        activity.videos.addAll(data.pageData);
        // setList is given the whole accumulated list, not just the new page.
        activity.adapter.setList(activity.videos);

        // A page of size 0 is the only end signal, so a short but non-empty last page still allows
        // another load attempt.
        if (data.pageData.size() == 0) {
            activity.adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            activity.adapter.getLoadMoreModule().loadMoreComplete();
        }
    }
}
