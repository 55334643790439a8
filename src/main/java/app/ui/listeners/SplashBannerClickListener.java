/*
 * Handles a tap on the splash banner by reading activity.banner and acting on its operateType: 1
 * opens an in-app page picked by resourceType, 2 opens the banner's H5 URL in WebDisplayActivity,
 * and 3 launches a WeChat mini program. Each of the three branches first records the click with
 * AdTracker using the banner id. Types 1 and 2 then call SplashActivity.jumpToMain before starting
 * their page, while type 3 does not. Any other operateType does nothing.
 */
package app.ui.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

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
import com.miterix.PhoenixHealth.activity.other.SplashActivity;
import com.miterix.PhoenixHealth.activity.other.WebDisplayActivity;
import com.miterix.PhoenixHealth.utils.AdTracker;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class SplashBannerClickListener implements View.OnClickListener{


    /**
     * The splash screen whose banner fields are read on each click and which serves as the Context
     * for every Intent and SDK call.
     */
    public final SplashActivity activity;

    public SplashBannerClickListener(SplashActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // operateType is stored as a string on the banner and parsed here; a value that is not a
        // number makes Integer.valueOf throw NumberFormatException before any tracking happens.
        int operateType = Integer.valueOf(activity.banner.operateType);
        if(operateType == 1){  // 跳转app某一页面

            // 点击广告追踪
            new AdTracker(activity).clickAd(activity.banner.id);

            // jumpToMain runs before the target page is started, so it runs even when resourceType
            // matches no case below.
            SplashActivity.jumpToMain(activity);

            //跳转app页面
            String resourceType = activity.banner.resourceType;
            String resourceId = activity.banner.resourceId;
            String subResourceId = activity.banner.subResourceId;

            Intent intent;
            // A String switch compares with equals, so matching is case-sensitive, and a null
            // resourceType throws NullPointerException. An unlisted type starts no page, leaving
            // only the tracking and jumpToMain steps. The extra key for resourceId differs per
            // case (id, listId, infoId, videoId, columnId, courseId, activityId) and must stay as
            // written.
            switch (resourceType){
                case "TOPIC":
                    // 圈子话题详情
                    intent = new Intent(activity, CommunityActivity.class);
                    intent.putExtra("id", resourceId);
                    activity.startActivity(intent);
                    break;
                case "TOP_LIST":
                    // 热门专辑
                    intent = new Intent(activity, PopListActivity.class);
                    intent.putExtra("listId", resourceId);
                    activity.startActivity(intent);
                    break;
                case "ARTICLE":
                    // 文章详情
                    intent = new Intent(activity, ArticleDetailActivity.class);
                    intent.putExtra("infoId", resourceId);
                    activity.startActivity(intent);
                    break;
                case "VLOG":
                    // vlog详情
                    intent = new Intent(activity, ShortVideoActivity.class);
                    intent.putExtra("videoId", resourceId);
                    // Both indexes are passed as int zeros, so the video screen starts at its
                    // first item.
                    intent.putExtra("playIndex", 0);
                    intent.putExtra("pageIndex", 0);
                    activity.startActivity(intent);
                    break;
                case "VIDEO":
                    // 视频详情
                    intent = new Intent(activity, ProgramDetailActivity.class);
                    intent.putExtra("infoId", resourceId);
                    activity.startActivity(intent);
                    break;
                case "COMIC":
                    // 漫画详情
                    intent = new Intent(activity, ComicDetailActivity.class);
                    intent.putExtra("infoId", resourceId);
                    activity.startActivity(intent);
                    break;
                case "LIVE":
                    // 直播详情
                    intent = new Intent(activity, LiveDetailActivity.class);
                    intent.putExtra("id", resourceId);
                    activity.startActivity(intent);
                    break;
                case "COLUMN":
                    // 专栏详情
                    intent = new Intent(activity, ColumnDetailActivity.class);
                    intent.putExtra("id", resourceId);
                    activity.startActivity(intent);
                    break;
                case "COLUMN_LIST":
                    // 专栏列表
                    intent = new Intent(activity, DoctorColumnActivity.class);
                    intent.putExtra("columnId", resourceId);
                    activity.startActivity(intent);
                    break;
                case "COURSE":
                    // 课程
                    if(TextUtils.isEmpty(subResourceId) || subResourceId.equals("0")){
                        intent = new Intent(activity, CourseContentActivity.class);
                        intent.putExtra("courseId", resourceId);
                        activity.startActivity(intent);
                    } else {
                        intent = new Intent(activity, CourseFileActivity.class);
                        intent.putExtra("courseId", resourceId);
                        intent.putExtra("fileId", subResourceId);
                        activity.startActivity(intent);
                    }
                    break;
                case "ACTIVITY":
                    // 活动
                    intent = new Intent(activity, OperationsActivity.class);
                    intent.putExtra("activityId", resourceId);
                    activity.startActivity(intent);
                    break;
            }
        } else if(operateType == 2){    // 跳转h5页面

            // 点击广告追踪
            new AdTracker(activity).clickAd(activity.banner.id);

            // Same order as type 1: tracking, then jumpToMain, then the web page.
            SplashActivity.jumpToMain(activity);

            String url = activity.banner.openH5Url;
            Intent intent = new Intent(activity, WebDisplayActivity.class);
            // h5Remark is passed under "webTips" next to the URL, and both may be null if the
            // banner lacks them.
            intent.putExtra("webTips", activity.banner.h5Remark);
            intent.putExtra("url", url);
            activity.startActivity(intent);
        } else if (operateType == 3) {  // 跳转微信小程序

            // 点击广告追踪
            new AdTracker(activity).clickAd(activity.banner.id);

            // The API object is created fresh on every tap and is not kept.
            IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");

            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = activity.banner.miniAppId; // 填小程序原始id
            // When miniAppPath is null, req.path is left unset and the mini program opens without
            // a page path.
            if(activity.banner.miniAppPath != null) {
                req.path = activity.banner.miniAppPath; // 拉起小程序页面的可带参路径
            }
            // Requests the released build of the mini program.
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            api.sendReq(req);
        }
    }

}
