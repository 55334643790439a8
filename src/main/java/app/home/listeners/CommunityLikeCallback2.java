/*
 * Response handler that, once the request succeeds, sets the shared content detail's wow flag to
 * false and switches the like icon to the content_ic_wow_a drawable, keeping the model and the
 * icon in step.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.R;
import android.widget.ImageView;

import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.bean.CommunityContentObject;

import network.ResponseCallback;

public final class CommunityLikeCallback2 extends ResponseCallback {
    public final CommunityContentObject.CommunityContentDetailObject detail;
    public final ImageView likeIcon;

    public CommunityLikeCallback2(CommunityContentObject.CommunityContentDetailObject detail, ImageView likeIcon) {
        this.detail = detail;
        this.likeIcon = likeIcon;
    }

    @Override
    public void onDataLoaded(Object response) {
        BaseBean bean = (BaseBean) response;
        // The flag and the icon change together; CommunityUnlikeCallback applies the opposite
        // pair.
        detail.wow = false;
        likeIcon.setImageResource(R.drawable.content_ic_wow_a);
    }
}
