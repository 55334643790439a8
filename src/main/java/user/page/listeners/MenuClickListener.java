package user.page.listeners;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.user.LoginActivity;
import com.miterix.PhoenixHealth.activity.user.UserCollectActivity;
import com.miterix.PhoenixHealth.activity.user.UserCourseActivity;
import com.miterix.PhoenixHealth.activity.user.UserInfoActivity;
import com.miterix.PhoenixHealth.ui.user.UserFragment;

public final class MenuClickListener implements View.OnClickListener {

    public final UserFragment fragment;

    @Override
    public final void onClick(View v) {
        if (!fragment.session.isLogin()) {// 未登录
            fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));// 登录页
        } else {// 登录状态
            int id = v.getId();
            if (id == R.id.item_collect) {// 收藏
                fragment.startActivity(new Intent(fragment.getActivity(), UserCollectActivity.class));
            } else if (id == R.id.item_course) {// 我的课程
                fragment.startActivity(new Intent(fragment.getActivity(), UserCourseActivity.class));
            } else if (id == R.id.user_header) {
                fragment.startActivity(new Intent(fragment.getActivity(), UserInfoActivity.class));
            }
        }
    }

    public MenuClickListener(UserFragment fragment) {
        this.fragment = fragment;
    }

}
