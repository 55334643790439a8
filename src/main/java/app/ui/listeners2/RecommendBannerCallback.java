/*
 * Response callback for the homepage banner request. The result is treated as a list and handed to
 * the fragment's banner with the image item layout; auto-play is on only when there is more than
 * one banner, so a single banner (size 1) stays still, and a non-list result throws
 * ClassCastException.
 */
package app.ui.listeners2;

import com.miterix.PhoenixHealth.R;

import com.miterix.PhoenixHealth.ui.home.RecommendFragment;

import network.ResponseCallback;

import java.util.ArrayList;

public final class RecommendBannerCallback extends ResponseCallback {

    private final RecommendFragment fragment;

    public RecommendBannerCallback(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object object) {
        ArrayList banners = (ArrayList) object;
        fragment.banner.setAutoPlayAble(banners.size() > 1);
        fragment.banner.setData(R.layout.bga_banner_item_image, banners, null);
    }

}
