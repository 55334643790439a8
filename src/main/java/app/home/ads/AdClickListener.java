/*
 * Handles a tap on the home-page ad overlay: it removes the overlay, records the click through
 * AdTracker, then opens the ad's target according to ad.oper. With oper 1 the resourceType string
 * picks an in-app screen, and resourceId is passed under that screen's own extra key. With oper 2
 * the ad's URL opens in WebDisplayActivity, and with oper 3 a mini-program launch request is sent
 * through IWXAPI. HomeAdCallback builds one instance per shown ad and supplies the activity used
 * to start every screen.
 */
package app.home.ads;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;
import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.activity.home.ColumnDetailActivity;
import com.miterix.PhoenixHealth.activity.home.ComicDetailActivity;
import com.miterix.PhoenixHealth.activity.home.CommunityActivity;
import com.miterix.PhoenixHealth.activity.home.DoctorColumnActivity;
import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;
import com.miterix.PhoenixHealth.activity.home.OperationsActivity;
import com.miterix.PhoenixHealth.activity.home.PopListActivity;
import com.miterix.PhoenixHealth.activity.home.ProgramDetailActivity;
import com.miterix.PhoenixHealth.activity.home.ShortVideoActivity;
import com.miterix.PhoenixHealth.activity.other.WebDisplayActivity;
import com.miterix.PhoenixHealth.bean.AdObject;
import com.miterix.PhoenixHealth.utils.AdTracker;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Holds everything needed at click time; the overlay and its container are kept so the click can
 * dismiss the ad before navigating.
 */
public final class AdClickListener implements View.OnClickListener {
    /**
     * Gives access to the hosting activity, which is the context for the tracker and for every
     * Intent.
     */
    public final HomeAdCallback adCallback;
    public final RelativeLayout container;
    public final View adView;
    public final AdObject ad;

    @Override
    public final void onClick(View view) {
        // The overlay is detached first, so it is already gone whichever branch follows, including
        // oper values or resource types that start nothing.
        container.removeView(adView);

        AdTracker tracker = new AdTracker(adCallback.activity);

        // The click is reported once per tap, before and regardless of whether any navigation
        // happens.
        tracker.clickAd(ad.id);

        // 跳转方式：0无动作 1应用内跳转 2网页跳转 3小程序跳转
        int oper = ad.oper;

        // 内部资源类型
        String resourceType = ad.resourceType;
        // 内部资源ID
        String resourceId = ad.resourceId;
        String subResourceId = ad.subResourceId; // fileId

        // 外部网页
        String openH5Url;

        // An oper other than 1, 2 or 3 leaves the listener having only closed the ad and logged
        // the click.
        if (oper == 1) {
            // A resource type that matches no case starts no screen. Extra keys differ per target:
            // ARTICLE, VIDEO and COMIC take infoId, while LIVE, COLUMN and TOPIC take id.
            switch (resourceType) {
                case "ACTIVITY":
                    Intent intent1 = new Intent(adCallback.activity, OperationsActivity.class);
                    intent1.putExtra("activityId", resourceId);
                    adCallback.activity.startActivity(intent1);
                    break;

                case "TOP_LIST":
                    Intent intent2 = new Intent(adCallback.activity, PopListActivity.class);
                    intent2.putExtra("listId", resourceId);
                    adCallback.activity.startActivity(intent2);
                    break;

                case "ARTICLE":
                    Intent intent3 = new Intent(adCallback.activity, ArticleDetailActivity.class);
                    intent3.putExtra("infoId", resourceId);
                    adCallback.activity.startActivity(intent3);
                    break;

                case "VLOG":
                    Intent intent4 = new Intent(adCallback.activity, ShortVideoActivity.class);
                    intent4.putExtra("videoId", resourceId);
                    // A short-video ad opens at the first item of the first page.
                    intent4.putExtra("playIndex", 0);
                    intent4.putExtra("pageIndex", 0);
                    adCallback.activity.startActivity(intent4);
                    break;

                case "LIVE":
                    Intent intent5 = new Intent(adCallback.activity, LiveDetailActivity.class);
                    intent5.putExtra("id", resourceId);
                    adCallback.activity.startActivity(intent5);
                    break;

                case "VIDEO":
                    Intent intent6 = new Intent(adCallback.activity, ProgramDetailActivity.class);
                    intent6.putExtra("infoId", resourceId);
                    adCallback.activity.startActivity(intent6);
                    break;

                case "COMIC":
                    Intent intent7 = new Intent(adCallback.activity, ComicDetailActivity.class);
                    intent7.putExtra("infoId", resourceId);
                    adCallback.activity.startActivity(intent7);
                    break;

                case "COLUMN":
                    Intent intent8 = new Intent(adCallback.activity, ColumnDetailActivity.class);
                    intent8.putExtra("id", resourceId);
                    adCallback.activity.startActivity(intent8);
                    break;

                case "COLUMN_LIST":
                    Intent intent9 = new Intent(adCallback.activity, DoctorColumnActivity.class);
                    intent9.putExtra("columnId", resourceId);
                    adCallback.activity.startActivity(intent9);
                    break;

                case "TOPIC":
                    Intent intent10 = new Intent(adCallback.activity, CommunityActivity.class);
                    intent10.putExtra("id", resourceId);
                    adCallback.activity.startActivity(intent10);
                    break;

                case "COURSE":
                    // A course with no sub-resource (a null or empty id, or the string "0") opens
                    // the course overview. Any other value, such as "42", opens that single file
                    // and passes both ids.
                    if (TextUtils.isEmpty(subResourceId) || subResourceId.equals("0")) {
                        Intent intent11 = new Intent(adCallback.activity, CourseContentActivity.class);
                        intent11.putExtra("courseId", resourceId);
                        adCallback.activity.startActivity(intent11);
                    } else {
                        Intent intent12 = new Intent(adCallback.activity, CourseFileActivity.class);
                        intent12.putExtra("courseId", resourceId);
                        intent12.putExtra("fileId", subResourceId);
                        adCallback.activity.startActivity(intent12);
                    }
                    break;
            }

        } else if (oper == 2) {
            // The remark text is passed with the URL as webTips for WebDisplayActivity.
            openH5Url = ad.openH5Url;

            Intent intent5 = new Intent(adCallback.activity, WebDisplayActivity.class);
            intent5.putExtra("webTips", ad.h5Remark);
            intent5.putExtra("url", openH5Url);
            adCallback.activity.startActivity(intent5);

        } else if (oper == 3) {
            // A new IWXAPI is created on each tap, and ad.miniAppId becomes the request's
            // userName.
            IWXAPI msgApi = WXAPIFactory.createWXAPI(adCallback.activity, "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = ad.miniAppId;  // 小程序的AppId
            String path = ad.miniAppPath;  // 拉起小程序页面的可带参路径
            // When miniAppPath is null, the request is sent without a path.
            if (path != null) {
                req.path = path;
            }
            req.miniprogramType = 0;// 0-正式 1-测试
            msgApi.sendReq(req);
        }
    }

    /**
     * Stores the references that onClick reads at tap time.
     */
    public AdClickListener(HomeAdCallback callback, RelativeLayout container, View view, AdObject ad) {
        this.adCallback = callback;
        this.container = container;
        this.adView = view;
        this.ad = ad;
    }
}
