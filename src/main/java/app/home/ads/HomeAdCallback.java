/*
 * Turns the home-page ad list response into an on-screen overlay. An empty list only stores
 * need_homepage_ad as false. Otherwise the flag is stored as true, the last ad is reported as
 * shown to the server, and layout_homepage_ad is inflated into the activity's container. The close
 * button and the backdrop each remove the overlay, and the image gets an AdClickListener only when
 * the ad has an action.
 */
package app.home.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.ui.R;

import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.AdObject;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.AdShowCallback;
import com.miterix.PhoenixHealth.utils.DisplayUtils;
import com.miterix.PhoenixHealth.view.MLImageView;

import java.util.ArrayList;

import network.ApiRequest;
import network.ResponseCallback;

public final class HomeAdCallback extends ResponseCallback {
    public final MainActivity activity;

    @Override
    public final void onSuccess(Object o) {
        ArrayList<AdObject> adList = (ArrayList<AdObject>) o;
        if (adList.size() > 0) {
            this.activity.prefs.putBoolean("need_homepage_ad", true);

            // 展示列表中的最后一条广告
            int lastIndex = adList.size() - 1;
            // Only one ad is displayed per response; with three ads, index 2 is the one shown and
            // reported.
            AdObject ad = adList.get(lastIndex);
            BaseApplication.context.getSharedPreferences("SP", 0);
            String adId = ad.id;
            String adShowUrl = "/ad/list/ad/show/";
            String url = adShowUrl + adId;
            ApiRequest request = new ApiRequest();

            request.context = this.activity;
            // The show report is enqueued before the overlay is built, and its result goes to
            // AdShowCallback.
            request.send(url, false, null, BaseBean.class).enqueue(new AdShowCallback());


            View adView = LayoutInflater.from(this.activity).inflate(com.miterix.PhoenixHealth.R.layout.layout_homepage_ad, null);

            View findViewById = this.activity.findViewById(R.id.container);
            RelativeLayout container = (RelativeLayout) findViewById;
            // The overlay is added on top of the container's existing children, so each dismiss
            // listener needs this same container to remove it again.
            container.addView(adView);
            View findViewById1 = adView.findViewById(com.miterix.PhoenixHealth.R.id.ad_close);
            TextView closeTV = (TextView) findViewById1;
            closeTV.setOnClickListener(new RemoveViewClick(container, adView));
            adView.findViewById(com.miterix.PhoenixHealth.R.id.ad_bg).setOnClickListener(new RemovePanelClick(container, adView));

            View findViewById2 = adView.findViewById(com.miterix.PhoenixHealth.R.id.id_img);
            MLImageView adImage = (MLImageView) findViewById2;
            View findViewById3 = adView.findViewById(com.miterix.PhoenixHealth.R.id.ad_open);
            TextView clickAdView = (TextView) findViewById3;
            View findViewById4 = adView.findViewById(com.miterix.PhoenixHealth.R.id.ad_tips);
            TextView adLogoView = (TextView) findViewById4;

            ViewGroup.LayoutParams layoutParams = adImage.getLayoutParams();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;

            // 图片高度 = 屏幕宽度 - 80dp
            int width = DisplayUtils.getScreenWidth();
            // Converts 80dp to pixels with rounding. At density 3.0 this gives 240.5, truncated to
            // 240, so on a 1080px-wide screen the image height becomes 840px.
            int margin = (int) (80.0F * BaseApplication.context.getResources().getDisplayMetrics().density + 0.5F);
            int imageHeight = (width - margin) * 1;
            params.height = imageHeight;

            // params and layoutParams are the same object, so the height set on params is what
            // this call applies.
            adImage.setLayoutParams(layoutParams);
            String imgUrl = ad.imgUrl;
            adImage.loadImage(width, 6, imgUrl);
            adImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Only the value 1 shows each label; any other value hides it with GONE, so it takes
            // no space.
            if (ad.isShowAdLogo == 1) {
                adLogoView.setVisibility(View.VISIBLE);
            } else {
                adLogoView.setVisibility(View.GONE);
            }

            if (ad.isShowAdClickSign == 1) {
                clickAdView.setVisibility(View.VISIBLE);
            } else {
                clickAdView.setVisibility(View.GONE);
            }

            // With oper 0 the image gets no click listener, so tapping it does nothing and the ad
            // stays until it is closed.
            if (ad.oper != 0) {
                View.OnClickListener adClick = new AdClickListener(this, container, adView, ad);
                adImage.setOnClickListener(adClick);
            }
        } else {
            this.activity.prefs.putBoolean("need_homepage_ad", false);
        }
    }

    public HomeAdCallback(MainActivity activity) {
        this.activity = activity;
    }
}
