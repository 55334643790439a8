/*
 * Toggles a doctor column subscription on click. The columnDetail.subscribe flag picks the
 * endpoint: true sends /column_list/unsubscribe/{columnId} with a DoctorUnsubscribeCallback, and
 * false sends /column_list/subscribe/{columnId} with a DoctorSubscribeListener. In either case a
 * logged-out user is sent to LoginActivity with request code 100 instead, and no request is made.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.activity.home.DoctorColumnActivity;
import com.miterix.PhoenixHealth.activity.user.LoginActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.UserPrefs;

public final class DoctorColumnSubscribeListener implements View.OnClickListener {
    public final DoctorColumnActivity activity;

    @Override
    public final void onClick(View view) {
        boolean flag = activity.columnDetail.subscribe;
        UserPrefs userPrefs = activity.userPrefs;
        String path;
        if (flag) {
            if (!userPrefs.isLogin()) {
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivityForResult(intent, 100);
                return;
            } else {
                path = "/column_list/unsubscribe/" + activity.columnId;
                // This request goes through the activity's presenter, while the share listeners in
                // this package build their own ApiRequest.
                activity.getPresenter().send(path, true, null, BaseBean.class).enqueue(new DoctorUnsubscribeCallback(activity));
                return;
            }
        }
        if (!userPrefs.isLogin()) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivityForResult(intent, 100);
        } else {
            path = "/column_list/subscribe/" + activity.columnId;
            activity.getPresenter().send(path, true, null, BaseBean.class).enqueue(new DoctorSubscribeListener(activity));
        }
    }

    public DoctorColumnSubscribeListener(DoctorColumnActivity activity) {
        this.activity = activity;
    }
}
