/*
 * Handles one loaded page of short videos. It numbers the page's items, appends them to the
 * activity's videos list and resets the adapter's list. It then tells the load-more module whether
 * more pages remain.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.activity.home.ShortVideoActivity;
import com.miterix.PhoenixHealth.bean.ShortVideoObject;

import network.ResponseCallback;

public final class ShortVideoPageCallback2 extends ResponseCallback {
    public final ShortVideoActivity activity;

    public ShortVideoPageCallback2(ShortVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataLoaded(Object obj) {
        ShortVideoObject videoObject = (ShortVideoObject) obj;
        activity.adapter.getLoadMoreModule().setEnableLoadMore(true);
        for (int i = 0; i < videoObject.pageData.size(); i++) {
            // index restarts at 0 on every page, so it is the position within its page, not within
            // the whole videos list.
            videoObject.pageData.get(i).index = i;
        }
        activity.videos.addAll(videoObject.pageData);
        // setList is given the whole accumulated videos list, not just the new page.
        activity.adapter.setList(activity.videos);
        // An empty page means there is nothing more to load
        if (videoObject.pageData.size() == 0) {
            activity.adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            activity.adapter.getLoadMoreModule().loadMoreComplete();
        }
    }
}
