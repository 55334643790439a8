/*
 * Response callback that only casts the loaded object to ShortVideoObject.ShortVideo; an object of
 * another type makes the cast throw ClassCastException.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.bean.ShortVideoObject;

import network.ResponseCallback;

public final class ShortVideoResultHandler extends ResponseCallback {
    @Override
    public void onDataLoaded(Object obj) {
        // The loaded video is not used further
        final ShortVideoObject.ShortVideo shortVideo = (ShortVideoObject.ShortVideo)obj;
    }
}
