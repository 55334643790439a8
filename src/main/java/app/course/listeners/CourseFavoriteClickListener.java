/*
 * Toggles the favorite state of the current course. A logged-out user is sent to LoginActivity for
 * a result, with request code 100. A logged-in user posts resourceId and typeName to the delete or
 * the add endpoint, chosen by act.favorited. On success, setFavorited stores the new state.
 */
package app.course.listeners;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.activity.user.LoginActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;

import java.util.HashMap;
import network.ResponseCallback;

public final class CourseFavoriteClickListener implements View.OnClickListener {

    public final CourseContentActivity activity;

    public CourseFavoriteClickListener(CourseContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final CourseContentActivity act = activity;
        if (!act.userInfo.isLogin()) {
            act.startActivityForResult(new Intent(act, LoginActivity.class), 100);
            // Returning here means no favorite request is sent until the user has logged in.
            return;
        }
        HashMap map = new HashMap<>();
        map.put("resourceId", act.courseId);
        map.put("typeName", "COURSE");
        // The flag only changes inside onSuccess, so a failed request leaves it as it was. A
        // second tap before the reply sends the same request again.
        if (act.favorited) {
            act.getPresenter().post("/user/fav/delete_v1.3", true, map, BaseBean.class).enqueue(new ResponseCallback() {
                @Override
                public void onSuccess(Object data) {
                    CourseContentActivity.setFavorited(activity, false);
                }
            });
        } else {
            act.getPresenter().post("/user/fav/add_v1.3", true, map, BaseBean.class).enqueue(new ResponseCallback() {
                @Override
                public void onSuccess(Object data) {
                    CourseContentActivity.setFavorited(activity, true);
                }
            });
        }
    }
}
