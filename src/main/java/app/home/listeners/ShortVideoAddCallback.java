/*
 * Response handler that tags the returned short video with the videoId given at construction,
 * appends it to the activity's video list, and resubmits that list to the adapter.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.activity.home.ShortVideoActivity;
import com.miterix.PhoenixHealth.bean.ShortVideoObject;

import network.ResponseCallback;

public final class ShortVideoAddCallback extends ResponseCallback {
    public final ShortVideoActivity activity;
    public final String videoId;

    public ShortVideoAddCallback(ShortVideoActivity activity, String videoId) {
        this.activity = activity;
        this.videoId = videoId;
    }

    @Override
    public void onDataLoaded(Object response) {
        ShortVideoObject.ShortVideo newVideo = (ShortVideoObject.ShortVideo) response;
        // The id is overwritten with the constructor value, so the appended item carries the
        // requested id whatever the response held.
        newVideo.id = videoId;
        activity.videos.add(newVideo);
        activity.adapter.setList(activity.videos);
    }
}
