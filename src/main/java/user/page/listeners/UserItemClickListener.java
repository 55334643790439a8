/*
 * Routes taps on the user page's menu list. A signed-out user is sent to the login screen
 * whichever row they tap. Once signed in, rows 0, 1 and 2 open the message center, settings and
 * feedback screens.
 */
package user.page.listeners;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miterix.PhoenixHealth.activity.user.FeedBackActivity;
import com.miterix.PhoenixHealth.activity.user.InfoCenterActivity;
import com.miterix.PhoenixHealth.activity.user.LoginActivity;
import com.miterix.PhoenixHealth.activity.user.SettingActivity;
import com.miterix.PhoenixHealth.ui.user.UserFragment;

public final class UserItemClickListener implements OnItemClickListener {

    public final UserFragment fragment;

    @Override
    public final void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The session check runs before the position check, so none of the three screens can open
        // without a login.
        if (!fragment.session.isLogin()) {// 未登录
            fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
            return;
        }
        // Any position other than 0, 1 or 2 falls through every branch and does nothing.
        if (position == 0) {// 消息中心
            fragment.startActivity(new Intent(fragment.getActivity(), InfoCenterActivity.class));
        } else if (position == 1) {// 设置
            fragment.startActivity(new Intent(fragment.getActivity(), SettingActivity.class));
        } else if (position == 2) {// 意见反馈
            fragment.startActivity(new Intent(fragment.getActivity(), FeedBackActivity.class));
        }
    }

    public UserItemClickListener(UserFragment fragment) {
        this.fragment = fragment;
    }

}
