/*
 * Handles the wow tap on a community post. Users who are not logged in are sent to LoginActivity
 * with request code 100. Otherwise the post's current wow flag picks the un_wow or wow endpoint,
 * the request goes through the activity's presenter, and the post object and tapped ImageView are
 * handed to the callback.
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

public final class CommunityWowClickListener3 implements CommunityAdapter.WowClickListener {
    public final CommunityActivity activity;

    public CommunityWowClickListener3(CommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        if (!activity.userPrefs.isLogin()) {
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), 100);
        } else {
            // The adapter must pass the tapped ImageView as the view, or this cast throws
            // ClassCastException.
            ImageView wow = (ImageView) view;
            final CommunityContentObject.CommunityContentDetailObject contentObject = activity.contentList.get(position);
            String url;
            // Toggle the "wow" state of the post
            if (contentObject.wow) {
                url = "/topic/un_wow/" + contentObject.postId;
                activity.getPresenter().request(url,false,null,BaseBean.class).execute(new CommunityLikeCallback2(contentObject, wow));
            } else{
                url = "/topic/wow/" + contentObject.postId;
                activity.getPresenter().request(url,false,null,BaseBean.class).execute(new CommunityUnlikeCallback(contentObject, wow));
            }
        }
    }
}
