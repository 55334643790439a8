/*
 * Holds the discovery fragment it is built with; it overrides none of the scroll callbacks, so the
 * inherited empty ones run.
 */
package handlers;

import androidx.recyclerview.widget.RecyclerView;

import com.miterix.PhoenixHealth.ui.discovery.DiscoveryFragment;

/**
 * 发现页 - 课程列表的滚动监听
 */
public final class AdResponseHandler extends RecyclerView.OnScrollListener {

    private final DiscoveryFragment fragment;

    public AdResponseHandler(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

}
