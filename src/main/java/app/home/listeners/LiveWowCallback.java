/*
 * Passes the wow count from a live response to the live screen.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;
import com.miterix.PhoenixHealth.bean.LiveWowObject;

import network.ResponseCallback;

public final class LiveWowCallback extends ResponseCallback {
  public final LiveDetailActivity activity;
  
  @Override
  public final void onResult(Object paramObject) {
    LiveWowObject liveWowObject = (LiveWowObject)paramObject;
    // A null response is ignored, and the shown count is left as it was.
    if (liveWowObject != null) {
      int i = liveWowObject.wowCount;
      activity.updateWowCount(i);
    } 
  }
  
  public LiveWowCallback(LiveDetailActivity liveDetailActivity) {
    this.activity = liveDetailActivity;
  }
}
