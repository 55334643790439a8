/*
 * Binds a home card that shows its contentList as a swipeable BGABanner, one inflated ad_item page
 * per entry, in list order. It then installs a BannerClickListener for the same item, so a tapped
 * page position maps straight back to its entry. Badge visibility depends on each entry's
 * adPosition and its own flags.
 */
package app.home.operation;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.bean.OperationObject;
import com.miterix.PhoenixHealth.utils.DisplayUtils;
import com.miterix.PhoenixHealth.view.MLImageView;

import java.util.ArrayList;

import model.HomeItem;

public final class BannerItemProvider extends BaseItemProvider {

    @Override
    public final int getItemViewType() {
        // Items of view type 19 are bound by this provider.
        return 19;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_operation_banner;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object data) {
        HomeItem item = (HomeItem) data;

        BGABanner banner = helper.findView(R.id.operation_banner);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner.getLayoutParams();
        params.height = DisplayUtils.getCardWidth();
        banner.setLayoutParams(params);

        // Auto play runs only with two or more entries; a single entry or an empty list stays
        // still.
        banner.setAutoPlayAble(item.contentList.size() > 1);

        ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i < item.contentList.size(); i++) {
            OperationObject.OperationContent opContent = item.contentList.get(i);

            // Pages are inflated fresh on every bind, and setData below replaces those from the
            // earlier bind.
            View child = View.inflate(getContext(), R.layout.ad_item, null);
            MLImageView image = child.findViewById(R.id.image_banner);
            TextView click = child.findViewById(R.id.game_ad_click);
            TextView logo = child.findViewById(R.id.game_ad_logo_banner);

            // The null checks let ad_item leave out any of these views without the bind failing.
            if (image != null) {
                image.loadImage(DisplayUtils.getScreenWidth(), 8, opContent.imagePath);
            }

            // Plain banner positions never show the ad badges, whatever their flags. Every other
            // position shows each badge only when its flag is 1, so a focus entry with
            // isShowAdLogo 1 and isShowAdClickSign 0 shows just the logo. A null adPosition throws
            // here.
            if (opContent.adPosition.equals("banner-homepage") || opContent.adPosition.equals("banner-findpage")) {
                if (click != null) {
                    click.setVisibility(View.GONE);
                }
                if (logo != null) {
                    logo.setVisibility(View.GONE);
                }
            } else {
                if (logo != null) {
                    if (opContent.isShowAdLogo == 1) {
                        logo.setVisibility(View.VISIBLE);
                    } else {
                        logo.setVisibility(View.GONE);
                    }
                }
                if (click != null) {
                    if (opContent.isShowAdClickSign == 1) {
                        click.setVisibility(View.VISIBLE);
                    } else {
                        click.setVisibility(View.GONE);
                    }
                }
            }

            views.add(child);
        }
        banner.setData(views);

        // The delegate is replaced on every bind, so taps resolve against the item now bound to
        // this row.
        banner.setDelegate(new BannerClickListener(this, item));
    }
}
