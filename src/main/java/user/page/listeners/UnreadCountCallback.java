package user.page.listeners;

import com.miterix.PhoenixHealth.ui.user.UserFragment;

import network.ResponseCallback;

import java.util.Map;

public final class UnreadCountCallback extends ResponseCallback {

    public final UserFragment fragment;

    @Override
    public final void onSuccess(Object result) {
        Integer count = ((Double) ((Map) result).get("unreadCount")).intValue();
        fragment.badgeCount = count;
        fragment.adapter.items.get(0).info_num = fragment.badgeCount;
        fragment.adapter.notifyDataSetChanged();
    }

    public UnreadCountCallback(UserFragment fragment) {
        this.fragment = fragment;
    }

}
