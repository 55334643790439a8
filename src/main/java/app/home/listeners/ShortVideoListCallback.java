/*
 * Handles a page of short videos. It numbers the items in the page, appends them to the activity's
 * list, and hands the whole list to the adapter. It then tells the load-more module whether paging
 * is finished.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.activity.home.ShortVideoActivity;
import com.miterix.PhoenixHealth.bean.ShortVideoObject;

import java.util.ArrayList;

import network.ResponseCallback;

public final class ShortVideoListCallback extends ResponseCallback
{
    public final ShortVideoActivity activity;

    @Override // network.ResponseCallback
    public final void onResult(Object o)
    {
        ShortVideoObject object = (ShortVideoObject)o;
        // Load-more is re-enabled on every response, before the end-or-complete decision below.
        activity.adapter.getLoadMoreModule().setEnableLoadMore(true);
        // Numbering restarts at 0 for each page, so index is the position within that page. The
        // first item of the second page also gets 0.
        for (int i = 0; i < object.pageData.size(); i++) {
            object.pageData.get(i).index = i;
        }
        ArrayList<ShortVideoObject.ShortVideo> videos = activity.videos;
        // Items accumulate in activity.videos, and setList receives the full list on every page.
        videos.addAll(object.pageData);
        activity.adapter.setList(videos);
        // An empty page ends paging; any non-empty page, however short, allows another request.
        if (object.pageData.size() == 0)
            activity.adapter.getLoadMoreModule().loadMoreEnd();
        else
            activity.adapter.getLoadMoreModule().loadMoreComplete();
    }

    public ShortVideoListCallback(ShortVideoActivity activity)
    {
        this.activity = activity;
    }
}
