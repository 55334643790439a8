/*
 * Toggles a "wow" on a community post. A guest is sent to LoginActivity with request code 100. For
 * a logged-in user it reads the post at the tapped position and calls "/topic/un_wow/{postId}" if
 * the post is already wowed, or "/topic/wow/{postId}" if not, passing the post and the tapped icon
 * to the enqueued callback; nothing changes on screen in this method.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.miterix.PhoenixHealth.activity.home.CommunityActivity;
import com.miterix.PhoenixHealth.activity.user.LoginActivity;
import com.miterix.PhoenixHealth.adapter.CommunityAdapter;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.bean.CommunityContentObject;

public final class CommunityWowClickListener2 implements CommunityAdapter.WowClickListener {
    public final CommunityActivity activity;

    public CommunityWowClickListener2(CommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position, View view) {
        if (!activity.userPrefs.isLogin()) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivityForResult(intent, 100);
            return;
        }
        // The cast requires the listener to sit on an ImageView; any other view type throws
        // ClassCastException.
        ImageView likeIcon = (ImageView) view;
        CommunityContentObject.CommunityContentDetailObject object = activity.contentList.get(position);
        // The choice follows object.wow as it is now, so the callbacks that receive the post are
        // what can change it.
        if (object.wow) {
            String path = "/topic/un_wow/" + object.postId;
            activity.getPresenter()
                    .build(path, false, null, BaseBean.class)
                    .enqueue(new CommunityLikeCancelCallback(object, likeIcon));
        }
        else {
            String path = "/topic/wow/" + object.postId;
            activity.getPresenter()
                    .build(path, false, null, BaseBean.class)
                    .enqueue(new CommunityLikeCallback(object, likeIcon));
        }
    }
}
