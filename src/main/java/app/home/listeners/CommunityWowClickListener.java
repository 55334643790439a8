/*
 * Toggles the wow reaction on the post shown by CommunityContentActivity. A user who is not logged
 * in is sent to LoginActivity instead. Otherwise the current detail.wow flag selects the un_wow or
 * wow endpoint. Only after the server responds does the callback flip the flag, swap the button
 * icon, adjust wowCount, rewrite the count text and post a CommunityEvent carrying the post id.
 * Because the flag changes only in the callback, a second tap before the reply sends the same
 * request again.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.R;
import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.activity.home.CommunityContentActivity;
import com.miterix.PhoenixHealth.activity.user.LoginActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;

import org.greenrobot.eventbus.EventBus;
import events.CommunityEvent;
import network.ResponseCallback;

public final class CommunityWowClickListener implements View.OnClickListener {

    public final CommunityContentActivity activity;

    public CommunityWowClickListener(CommunityContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //点赞
        if (!activity.session.isLogin()) {
            Intent i = new Intent(activity, LoginActivity.class);
            // Request code 100 lets the activity recognise the return from login. The tap itself
            // is not replayed, so the user must press again after logging in.
            activity.startActivityForResult(i, 100);
            return;
        }
        if (activity.detail.wow) {
            //取消点赞
            String path = "/topic/un_wow/" + activity.detail.postId;
            activity.getPresenter().request(path, false, null, BaseBean.class).enqueue(new ResponseCallback() {
                @Override
                public void onResult(Object result) {
                    //取消点赞
                    activity.detail.wow = false;
                    activity.wowButton.setImageResource(R.drawable.content_ic_wow_on);
                    activity.detail.wowCount--;
                    // The text is rewritten only while the new count is below 10000. Going from
                    // 10000 down to 9999 shows 9999, while 9999 up to 10000 leaves the view as it
                    // was.
                    if (activity.detail.wowCount < 10000) {
                        androidx.camera.core.StringJoins.appendAndShow(new StringBuilder(), activity.detail.wowCount, "", activity.wowCountView);
                    }
                    // Other screens can update the same post from this event, which is keyed by
                    // postId with the community_unwow tag.
                    EventBus.getDefault().post(new CommunityEvent("community_unwow", activity.detail.postId));
                }
            });
        } else {
            //点赞
            String path = "/topic/wow/" + activity.detail.postId;
            activity.getPresenter().request(path, false, null, BaseBean.class).enqueue(new ResponseCallback() {
                @Override
                public void onResult(Object result) {
                    activity.detail.wow = true;
                    activity.wowButton.setImageResource(R.drawable.content_ic_wow_off);
                    activity.detail.wowCount++;
                    if (activity.detail.wowCount < 10000) {
                        androidx.camera.core.StringJoins.appendAndShow(new StringBuilder(), activity.detail.wowCount, "", activity.wowCountView);
                    }
                    // Posts the community_wow counterpart, so subscribers can tell the two
                    // directions apart.
                    EventBus.getDefault().post(new CommunityEvent("community_wow", activity.detail.postId));
                }
            });
        }
    }

}
