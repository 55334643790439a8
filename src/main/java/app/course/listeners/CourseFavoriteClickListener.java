package app.course.listeners;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.activity.user.LoginActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;

import java.util.HashMap;
import o3.ResponseCallback;

public final class CourseFavoriteClickListener implements View.OnClickListener {

    public final CourseContentActivity activity;

    public CourseFavoriteClickListener(CourseContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final CourseContentActivity act = activity;
        if (!act.userSession.isLogin()) {
            act.startActivityForResult(new Intent(act, LoginActivity.class), 100);
            return;
        }
        HashMap map = new HashMap<>();
        map.put("resourceId", act.courseId);
        map.put("typeName", "COURSE");
        if (act.favorited) {
            act.getApiRequest().submit("/user/fav/delete_v1.3", true, map, BaseBean.class).enqueue(new ResponseCallback() {
                @Override
                public void onSuccess(Object data) {
                    CourseContentActivity.updateFavorite(activity, false);
                }
            });
        } else {
            act.getApiRequest().submit("/user/fav/add_v1.3", true, map, BaseBean.class).enqueue(new ResponseCallback() {
                @Override
                public void onSuccess(Object data) {
                    CourseContentActivity.updateFavorite(activity, true);
                }
            });
        }
    }
}
