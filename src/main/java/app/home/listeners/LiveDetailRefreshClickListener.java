/*
 * When clicked, calls refreshLiveData on the activity and, after that returns, sends a request to
 * /live/refresh/ plus liveId with BaseBeanCallback6 handling the reply.
 */
package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.BaseBeanCallback6;
import com.miterix.PhoenixHealth.utils.UserPrefs;

import network.ApiRequest;

public final class LiveDetailRefreshClickListener implements View.OnClickListener {

    public final LiveDetailActivity activity;

    public LiveDetailRefreshClickListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int i = LiveDetailActivity.DEFAULT_INDEX;
        activity.refreshLiveData();
        new UserPrefs();
        // For liveId 15 the path is /live/refresh/15.
        String path = "/live/refresh/" + activity.liveId;
        ApiRequest apiRequest = new ApiRequest<>();
        apiRequest.context = activity;
        apiRequest.request(path, false, null, BaseBean.class).enqueue(new BaseBeanCallback6());
    }

}
