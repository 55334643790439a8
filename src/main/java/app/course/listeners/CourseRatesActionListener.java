/*
 * Reacts to actions inside a course rating row. Without a login, it opens the login screen with
 * request code 200. A "like" action toggles the user's like on that rating through the server.
 * Only after the request succeeds does it flip isWow, move wowCount by one and redraw the row. A
 * "delete" action opens the full ratings screen for the course, and any other action string is
 * ignored.
 */
package app.course.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.activity.discovery.CourseRatesActivity;
import com.miterix.PhoenixHealth.activity.user.LoginActivity;
import com.miterix.PhoenixHealth.adapter.CourseRatesAdapter;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.bean.CourseRatesObject;

import network.ResponseCallback;

public final class CourseRatesActionListener implements CourseRatesAdapter.CourseRatesItemListener {
    public final CourseContentActivity activity;

    public CourseRatesActionListener(CourseContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(View view, int position, String action) {
        if (!activity.userInfo.isLogin()) {
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), 200);
        } else {
            if (action.equals("like")) {
                // The object is declared final so the success callback can update this same object
                // when the response arrives.
                final CourseRatesObject rate = activity.rates.get(position);
                ImageView imageView = (ImageView) view;
                String url;
                // isWow 1 means the rating is already liked, so the cancel endpoint is called. For
                // example, isWow 1 with wowCount 5 becomes isWow 0 with wowCount 4.
                if (rate.isWow == 1) {
                    url = "/course/evaluate/cancel_wow/" + activity.courseId + "/" + rate.id;
                    activity.getPresenter().request(url, false, null, BaseBean.class).enqueue(new ResponseCallback<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean response) {
                            // The local fields change only inside onSuccess, so the row updates
                            // only after the server accepts the request.
                            rate.isWow = 0;
                            rate.wowCount = rate.wowCount - 1;
                            activity.ratesAdapter.setData(position, rate);
                        }
                    });
                } else {
                    // Otherwise the like endpoint is called. For example, isWow 0 with wowCount 4
                    // becomes isWow 1 with wowCount 5.
                    url = "/course/evaluate/wow/" + activity.courseId + "/" + rate.id;
                    activity.getPresenter().request(url, false, null, BaseBean.class).enqueue(new ResponseCallback<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean response) {
                            rate.isWow = 1;
                            rate.wowCount = rate.wowCount + 1;
                            activity.ratesAdapter.setData(position, rate);
                        }
                    });
                }
            } else if (action.equals("delete")) {
                Intent intent = new Intent(activity, CourseRatesActivity.class);
                intent.putExtra("courseId", activity.courseId);
                intent.putExtra("sendPosition", "CourseContentBottom");
                activity.startActivityForResult(intent, 200);
            }
        }
    }
}
