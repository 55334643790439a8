/*
 * Response callback for a successful like on a community post. It sets the post's wow flag to true
 * and swaps the icon to the liked drawable, keeping the model and the view in step.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.R;
import android.widget.ImageView;

import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.bean.CommunityContentObject;

import network.ResponseCallback;

public final class CommunityLikeCallback extends ResponseCallback<BaseBean> {
    public final CommunityContentObject.CommunityContentDetailObject content;
    public final ImageView likeIcon;

    public CommunityLikeCallback(CommunityContentObject.CommunityContentDetailObject content, ImageView likeIcon) {
        this.content = content;
        this.likeIcon = likeIcon;
    }

    @Override
    public void onSuccess(BaseBean response) {
        // Only onSuccess is overridden, so the model and icon change only after the server accepts
        // the like.
        content.wow = true;
        likeIcon.setImageResource(R.drawable.content_ic_wow_b);
    }
}
