package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.activity.home.CommunityContentActivity;
import com.miterix.PhoenixHealth.activity.user.LoginActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;

import bus.EventDispatcher;
import event.MessageEvent;
import network.ResponseCallback;

public final class CommunityWowClickListener implements View.OnClickListener {

    public final CommunityContentActivity activity;

    public CommunityWowClickListener(CommunityContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //点赞
        CommunityContentActivity activity = this.activity;
        if (!activity.userPrefs.isLogin()) {
            Intent i = new Intent(activity, LoginActivity.class);
            activity.startActivityForResult(i, 100);
            return;
        }
        if (activity.post.wow) {
            //取消点赞
            String path = "/topic/un_wow/" + activity.post.postId;
            activity.getPresenter().request(path, false, null, BaseBean.class).enqueue(new ResponseCallback() {
                @Override
                public void onResult(Object result) {
                    //取消点赞
                    activity.post.wow = false;
                    activity.wowIcon.setImageResource(2131231609);
                    activity.post.wowCount--;
                    if (activity.post.wowCount < 10000) {
                        androidx.camera.core.v_2.k(new StringBuilder(), activity.post.wowCount, "", activity.wowCountView);
                    }
                    EventDispatcher.getInstance().post(new MessageEvent("community_unwow", activity.post.postId));
                }
            });
        } else {
            //点赞
            String path = "/topic/wow/" + activity.post.postId;
            activity.getPresenter().request(path, false, null, BaseBean.class).enqueue(new ResponseCallback() {
                @Override
                public void onResult(Object result) {
                    activity.post.wow = true;
                    activity.wowIcon.setImageResource(2131231611);
                    activity.post.wowCount++;
                    if (activity.post.wowCount < 10000) {
                        androidx.camera.core.v_2.k(new StringBuilder(), activity.post.wowCount, "", activity.wowCountView);
                    }
                    EventDispatcher.getInstance().post(new MessageEvent("community_wow", activity.post.postId));
                }
            });
        }
    }

}
