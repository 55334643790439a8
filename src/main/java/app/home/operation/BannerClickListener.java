/*
 * Handles taps on a banner page of a home operation card. Each tap finds the tapped entry in the
 * item's contentList by page position and always reports a banner click. It also reports an ad
 * click for the two focus positions, then routes by operateType and resourceTypeName.
 * BannerItemProvider builds the pages in contentList order and creates one listener per bind,
 * which keeps page position and list index in step.
 */
package app.home.operation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import cn.bingoogolapple.bgabanner.BGABanner;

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
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.bean.OperationObject;
import com.miterix.PhoenixHealth.utils.AdClickCallback;
import com.miterix.PhoenixHealth.utils.IgnoredBeanCallback;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import model.HomeItem;
import network.ApiRequest;

public final class BannerClickListener implements BGABanner.Delegate {

    /**
     * The bound card; its contentList is indexed directly by the tapped page position.
     */
    public final HomeItem item;
    /**
     * Supplies the Context for every request and every activity started.
     */
    public final BannerItemProvider owner;

    public BannerClickListener(BannerItemProvider owner, HomeItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {

        // The model argument is ignored and the page position alone picks the entry, so a position
        // outside contentList throws IndexOutOfBoundsException.
        OperationObject.OperationContent content = item.contentList.get(position);
        Context context = owner.getContext();
        new UserPrefs();
        // Every tap is reported to the banner path with the entry id, for example
        // /banner/click/42, and the reply is handed to IgnoredBeanCallback.
        String clickPath = "/banner/click/" + content.id;
        ApiRequest apiRequest = new ApiRequest<>();
        apiRequest.context = context;
        apiRequest.build(clickPath, false, null, BaseBean.class).execute(new IgnoredBeanCallback());

        // Entries at homepage-focus or findpage-focus also count as ads. They send a second report
        // to /ad/list/ad/click/ with the same id, while other positions send only the banner
        // report. A null adPosition throws NullPointerException here.
        if (content.adPosition.equals("homepage-focus")
                || content.adPosition.equals("findpage-focus")) {
            Context adContext = owner.getContext();
            BaseApplication.context.getSharedPreferences("SP", 0);
            String adClickPath = "/ad/list/ad/click/" + content.id;
            ApiRequest adRequest = new ApiRequest<>();
            adRequest.context = adContext;
            adRequest.build(adClickPath, false, null, BaseBean.class).execute(new AdClickCallback());
        }

        // Both reports go out before this dispatch, so a tap is reported even when nothing below
        // matches.
        String operateType = content.operateType;
        String resourceTypeName = content.resourceTypeName;
        String resourceId = content.resourceId;
        String subSourceId = content.subSourceId;

        // The reports above do not depend on operateType. An unknown operateType still sends them
        // and then opens nothing, and a null operateType throws NullPointerException.
        if (operateType.equals("TYPE_INTENT")) {

            // A null resourceTypeName throws NullPointerException, and a name not listed here
            // opens nothing.
            switch (resourceTypeName) {
                case "ACTIVITY": {
                    // Each case passes resourceId under the extra key its target activity reads:
                    // activityId, infoId, id, videoId, listId or columnId.
                    Intent activity = new Intent(owner.getContext(), OperationsActivity.class);
                    activity.putExtra("activityId", resourceId);
                    owner.getContext().startActivity(activity);
                    break;
                }
                case "ARTICLE": {
                    Intent article = new Intent(owner.getContext(), ArticleDetailActivity.class);
                    article.putExtra("infoId", resourceId);
                    owner.getContext().startActivity(article);
                    break;
                }
                case "LIVE": {
                    Intent live = new Intent(owner.getContext(), LiveDetailActivity.class);
                    live.putExtra("id", resourceId);
                    owner.getContext().startActivity(live);
                    break;
                }
                case "VLOG": {
                    Intent vlog = new Intent(owner.getContext(), ShortVideoActivity.class);
                    vlog.putExtra("videoId", resourceId);
                    vlog.putExtra("playIndex", 0);
                    // The short-video screen starts at index 0 for both the play list and the
                    // page.
                    vlog.putExtra("pageIndex", 0);
                    owner.getContext().startActivity(vlog);
                    break;
                }
                case "VIDEO": {
                    Intent intent = new Intent(owner.getContext(), ProgramDetailActivity.class);
                    intent.putExtra("infoId", resourceId);
                    owner.getContext().startActivity(intent);
                    break;
                }
                case "TOP_LIST": {
                    Intent listIntent = new Intent(owner.getContext(), PopListActivity.class);
                    listIntent.putExtra("listId", resourceId);
                    owner.getContext().startActivity(listIntent);
                    break;
                }
                case "TOPIC": {
                    Intent topicIntent = new Intent(owner.getContext(), CommunityActivity.class);
                    topicIntent.putExtra("id", resourceId);
                    owner.getContext().startActivity(topicIntent);
                    break;
                }
                case "COLUMN_LIST": {
                    Intent columnListIntent = new Intent(owner.getContext(), DoctorColumnActivity.class);
                    columnListIntent.putExtra("columnId", resourceId);
                    owner.getContext().startActivity(columnListIntent);
                    break;
                }
                case "COMIC": {
                    Intent comicIntent = new Intent(owner.getContext(), ComicDetailActivity.class);
                    comicIntent.putExtra("infoId", resourceId);
                    owner.getContext().startActivity(comicIntent);
                    break;
                }
                case "COLUMN": {
                    Intent columnIntent = new Intent(owner.getContext(), ColumnDetailActivity.class);
                    columnIntent.putExtra("id", resourceId);
                    owner.getContext().startActivity(columnIntent);
                    break;
                }
                case "COURSE": {
                    // subSourceId selects a single course file unless it is null, empty or "0".
                    // "15" opens CourseFileActivity with both ids, while "0" opens
                    // CourseContentActivity with only courseId.
                    if (!TextUtils.isEmpty(subSourceId) && !subSourceId.equals("0")) {
                        Intent courseIntent = new Intent(owner.getContext(), CourseFileActivity.class);
                        courseIntent.putExtra("courseId", resourceId);
                        courseIntent.putExtra("fileId", subSourceId);
                        owner.getContext().startActivity(courseIntent);
                    } else {
                        Intent courseIntent = new Intent(owner.getContext(), CourseContentActivity.class);
                        courseIntent.putExtra("courseId", resourceId);
                        owner.getContext().startActivity(courseIntent);
                    }
                    break;
                }
            }
        } else if (operateType.equals("TYPE_URL")) {
            // Web entries open WebDisplayActivity with the entry's mediaUrl and its h5Remark as
            // the tip text.
            String url = content.mediaUrl;
            Intent intent = new Intent(owner.getContext(), WebDisplayActivity.class);
            intent.putExtra("webTips", content.h5Remark);
            intent.putExtra("url", url);
            owner.getContext().startActivity(intent);
        } else if (operateType.equals("MINI_APP")) {

            // Mini-program entries hand off to the WeChat OpenSDK. A new API object is made for
            // each tap, and no activity of this app is started.
            IWXAPI wxAPI = WXAPIFactory.createWXAPI(owner.getContext(), "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = content.miniAppId; // 填小程序原始id
            if (content.miniAppPath != null) {
                req.path = content.miniAppPath; // 拉起小程序页面的可带参路径
            }
            // In the OpenSDK, 0 is the release mini-program type.
            req.miniprogramType = 0;
            wxAPI.sendReq(req);
        }
    }
}
