/*
 * Handles the server reply to liking a short video at a list position. Success needs no action; on
 * error, updateLikeState is called on the owning activity with true and the stored position, and a
 * failure toast is shown.
 */
package app.home.listeners;

import android.content.Context;

import com.miterix.PhoenixHealth.activity.home.ShortVideoActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.ToastUtils;

import api.ApiError;
import network.ResponseCallback;

public final class ShortVideoLikeCallback extends ResponseCallback<BaseBean> {
    public final ShortVideoRef owner;
    /**
     * position is the item index that is passed back to updateLikeState when the request fails.
     */
    public final int position;
    public ShortVideoLikeCallback(ShortVideoRef owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onResult(BaseBean baseBean) {

    }

    @Override
    public void onError(Context context, ApiError error) {
        ShortVideoActivity.updateLikeState(owner.activity, true, position);
        ToastUtils.show("请求失败");
    }
}
