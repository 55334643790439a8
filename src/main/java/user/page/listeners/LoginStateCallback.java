package user.page.listeners;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.ui.user.UserFragment;

import network.ResponseCallback;

public final class LoginStateCallback extends ResponseCallback {

    public final UserFragment fragment;

    @Override
    public final void onSuccess(Object result) {
        Boolean hasNewMessage = (Boolean) result;
        if (hasNewMessage) {
            if (fragment.getActivity() != null) ((MainActivity) fragment.getActivity()).bottomNavigation.getMenu().getItem(3).setIcon(R.drawable.ic_tab_user_dot);
            fragment.adapter.items.get(2).new_tips = true;// 设置新消息提示为true
            fragment.adapter.notifyDataSetChanged();
        } else {
            if (fragment.getActivity() != null) ((MainActivity) fragment.getActivity()).bottomNavigation.getMenu().getItem(3).setIcon(R.drawable.ic_tab_user);
            fragment.adapter.items.get(2).new_tips = false;
            fragment.adapter.notifyDataSetChanged();
        }
    }

    public LoginStateCallback(UserFragment fragment) {
        this.fragment = fragment;
    }

}
