/*
 * Rolls back an un-collect on a short video. ShortVideoRef attaches it to the
 * "/user/fav/delete_v1.3" request after marking the video as not collected; on failure it shows a
 * "request failed" toast and sets the item at index back to collected. Success needs no action, as
 * the screen already shows the new state.
 */
package app.home.listeners;

import android.content.Context;

import com.miterix.PhoenixHealth.activity.home.ShortVideoActivity;
import com.miterix.PhoenixHealth.utils.ToastUtils;

import network.ResponseCallback;
import api.ApiError;

public final class ShortVideoLikeFailCallback extends ResponseCallback {
    public final ShortVideoRef owner;
    public final int index;

    public ShortVideoLikeFailCallback(ShortVideoRef owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onSuccess(Object o) {

    }

    @Override
    public final void onFailure(Context context, ApiError error) {
        ToastUtils.show("请求失败");
        ShortVideoActivity.updateCollectState(owner.activity, true, index);
    }
}
