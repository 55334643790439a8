package user.page.listeners;

import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.ui.user.UserFragment;

import network.ResponseCallback;

public final class LoginStateCallback extends ResponseCallback {

    public final UserFragment fragment;

    @Override
    public final void onSuccess(Object result) {
        Boolean hasNewMessage = (Boolean) result;
        if (hasNewMessage) {
            if (fragment.getActivity() != null) ((MainActivity) fragment.getActivity()).bottomNavigation.getMenu().getItem(3).setIcon(2131231642);
            fragment.adapter.items.get(2).new_tips = true;// 设置新消息提示为true
            fragment.adapter.notifyDataSetChanged();
        } else {
            if (fragment.getActivity() != null) ((MainActivity) fragment.getActivity()).bottomNavigation.getMenu().getItem(3).setIcon(2131231641);
            fragment.adapter.items.get(2).new_tips = false;
            fragment.adapter.notifyDataSetChanged();
        }
    }

    public LoginStateCallback(UserFragment fragment) {
        this.fragment = fragment;
    }

}
