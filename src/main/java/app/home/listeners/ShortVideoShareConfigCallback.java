/*
 * Applies a loaded share config to the short video screen. It stores the config, sets the adapter
 * flag that hides or shows each item's share button, and redraws every item. It then hides the
 * timeline option in emptyView for WECHAT_MINI_APP configs and shows it for any other type.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.R;
import android.view.View;
import android.widget.LinearLayout;

import com.miterix.PhoenixHealth.activity.home.ShortVideoActivity;
import com.miterix.PhoenixHealth.bean.ShareConfigObject;
import com.miterix.PhoenixHealth.utils.ShareConfigLoader;

public final class ShortVideoShareConfigCallback implements ShareConfigLoader.ShareConfigListener
{
    public final ShortVideoActivity activity;

    @Override
    public final void onEmpty()
    {}

    @Override
    public final void onLoaded(ShareConfigObject shareConfigObject)
    {
        activity.shareConfig = shareConfigObject;
        // Any value other than 1 hides the share buttons.
        if (shareConfigObject.isShowShareButton == 1)
        {
            activity.adapter.hideShareButton = false;
        }
        else
        {
            activity.adapter.hideShareButton = true;
        }
        // Rebinding every item makes the new flag apply to rows that are already on screen.
        activity.adapter.notifyDataSetChanged();
        // The timeline option is looked up inside activity.emptyView.
        LinearLayout shareMaskLayout = (LinearLayout) activity.emptyView.findViewById(R.id.share_timeline);
        if (activity.shareConfig != null && activity.shareConfig.shareType.equals("WECHAT_MINI_APP"))
        {
            shareMaskLayout.setVisibility(View.GONE);
        }
        else
        {
            shareMaskLayout.setVisibility(View.VISIBLE);
        }
    }

    public ShortVideoShareConfigCallback(ShortVideoActivity activity)
    {
        this.activity = activity;
    }
}
