/*
 * Appends one page of short videos to the activity's list and updates load-more. Each video gets a
 * position within its page. The whole list is pushed to the adapter, and load-more is marked ended
 * on an empty page or complete otherwise.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.activity.home.ShortVideoActivity;
import com.miterix.PhoenixHealth.bean.ShortVideoObject;

import network.ResponseCallback;

import java.util.ArrayList;

public final class ShortVideoPageCallback extends ResponseCallback {
  public final ShortVideoActivity activity;
  
  @Override
  public final void onResult(Object paramObject) {
    ShortVideoObject shortVideoObject = (ShortVideoObject)paramObject;
    // Load-more is switched back on before the page is processed.
    activity.adapter.getLoadMoreModule().setEnableLoadMore(true);
    // Indexes restart at 0 for each page. A page of 3 videos gets 0, 1 and 2, even when appended
    // after earlier pages. A null pageData throws here.
    for (int i = 0; i < shortVideoObject.pageData.size(); i++)
      shortVideoObject.pageData.get(i).index = i; 
    ArrayList<ShortVideoObject.ShortVideo> videos = activity.videos;
    // The page is added to the activity's own list, and the whole list is then set on the adapter.
    videos.addAll(shortVideoObject.pageData);
    activity.adapter.setList(videos);
    // An empty page marks the end so no more loads trigger. Otherwise the load is marked complete
    // and the next page can be requested.
    if (shortVideoObject.pageData.size() == 0) {
      activity.adapter.getLoadMoreModule().loadMoreEnd();
      return;
    } 
    activity.adapter.getLoadMoreModule().loadMoreComplete();
  }
  
  public ShortVideoPageCallback(ShortVideoActivity shortVideoActivity) {
    this.activity = shortVideoActivity;
  }
}
