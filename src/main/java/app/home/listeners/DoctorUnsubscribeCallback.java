/*
 * Handles a successful unsubscribe request for a doctor column, the reverse of
 * DoctorSubscribeListener: it clears the column's subscribe flag and relabels the button back to
 * "subscribe" (订阅). The response body is cast but not read.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.activity.home.DoctorColumnActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;

import network.ResponseCallback;

public final class DoctorUnsubscribeCallback extends ResponseCallback {
    public final DoctorColumnActivity activity;

    public DoctorUnsubscribeCallback(DoctorColumnActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        BaseBean bean = (BaseBean)o;
        activity.columnDetail.subscribe = false;
        activity.subscribeButton.setText("订阅");
    }
}
