package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.LiveRefreshCallback;
import com.miterix.PhoenixHealth.utils.UserPrefs;

import network.ApiRequest;

public final class LiveDetailRefreshClickListener implements View.OnClickListener {

    public final LiveDetailActivity activity;

    public LiveDetailRefreshClickListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int i = LiveDetailActivity.REQUEST_TAG;
        LiveDetailActivity activity = this.activity;
        activity.refreshLiveData();
        new UserPrefs();
        String path = androidx.camera.core.v_2.e("/live/refresh/", activity.liveId);
        ApiRequest apiRequest = new ApiRequest<>();
        apiRequest.context = activity;
        apiRequest.request(path, false, null, BaseBean.class).enqueue(new LiveRefreshCallback());
    }

}
