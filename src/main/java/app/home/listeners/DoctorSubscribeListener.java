/*
 * Handles a successful subscribe request for a doctor column: it marks the column detail as
 * subscribed and relabels the button "subscribed" (已订阅). The response body is cast but not read,
 * and failures get the base class's handling.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.activity.home.DoctorColumnActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;

import network.ResponseCallback;

public final class DoctorSubscribeListener extends ResponseCallback {
    public final DoctorColumnActivity activity;

    public DoctorSubscribeListener(DoctorColumnActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        BaseBean bean = (BaseBean)o;
        activity.columnDetail.subscribe = true;
        activity.subscribeButton.setText("已订阅");
    }
}
