/*
 * Binds a live-stream banner whose image height follows the image's aspect ratio, with a fixed
 * ratio used when the image's size is unknown. A tap opens the live detail screen for the
 * content's id.
 */
package app.home.operation;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.OperationObject;
import com.miterix.PhoenixHealth.utils.DisplayUtils;
import com.miterix.PhoenixHealth.view.MLImageView;
import model.HomeItem;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public final class LiveBannerDelegate extends BaseItemProvider {

    @Override
    public int getItemViewType() {
        return 24;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_live_banner;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object data) {
        HomeItem homeItem = (HomeItem) data;
        MLImageView bannerView = helper.findView(R.id.iv_image);
        ViewGroup.LayoutParams params = bannerView.getLayoutParams();
        int screenWidth = DisplayUtils.getScreenWidth();
        OperationObject.OperationContent content = homeItem.content;
        // Both dimensions must be non-zero to use the real ratio; this guard also keeps the
        // division below from dividing by zero.
        if (content.imageWidth != 0 && content.imageHeight != 0) {
            // The banner's width is the screen width minus 44dp; at density 3 that is 44*3+0.5 =
            // 132.5, cast to 132, so a 1080px screen leaves 948.
            int width = screenWidth - (int) (44.0F * BaseApplication.appContext.getResources().getDisplayMetrics().density + 0.5F);
            content = homeItem.content;
            params.height = width * content.imageHeight / content.imageWidth;
        } else {
            // Falls back to a 328:184 ratio: 948 * 184 / 328 = 531 after integer division.
            params.height = (screenWidth - (int) (44.0F * BaseApplication.appContext.getResources().getDisplayMetrics().density + 0.5F)) * 184 / 328;
        }
        bannerView.setLayoutParams(params);
        bannerView.loadImage(screenWidth, 6, homeItem.content.imagePath);
    }

    @Override
    public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, Object data, int position) {
        HomeItem liveItem = (HomeItem) data;
        super.onClick(helper, view, liveItem, position);
        Intent liveIntent = new Intent(getContext(), LiveDetailActivity.class);
        // The live detail screen reads its id from the "id" extra.
        liveIntent.putExtra("id", liveItem.content.id);
        getContext().startActivity(liveIntent);
    }
}
