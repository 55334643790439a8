/*
 * Shows one ad banner from an AdObject. setObject sizes the image from the screen width, loads it,
 * and shows or hides the ad-logo and click-sign labels. Unless the ad's oper is 0, it also
 * installs a click handler. That handler reads the ad when tapped, records the click through
 * AdTracker, then branches on oper: 1 opens an in-app screen picked by resourceType, 2 opens a web
 * page, and 3 launches a WeChat mini program.
 */
package com.miterix.PhoenixHealth.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miterix.PhoenixHealth.R;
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
import com.miterix.PhoenixHealth.bean.AdObject;
import com.miterix.PhoenixHealth.utils.AdTracker;
import com.miterix.PhoenixHealth.utils.DisplayUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AdContentView extends RelativeLayout {
  /**
   * Inflates the ad layout into this view itself, so the ids looked up in setObject resolve to its
   * children.
   */
  public AdContentView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.subview_ad_content, this);
  }

  public void setObject(final AdObject ad) {
    MLImageView imageView = findViewById(R.id.signImageView);
    TextView markLabel = findViewById(R.id.markLabel);
    TextView part1Label = findViewById(R.id.part1Label);
    // The image's layout params are edited and then set back on it, so the new height takes
    // effect.
    RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
    int screenWidth = DisplayUtils.getScreenWidth();
    if(ad.contentType.equals("ARTICLE")) {
      // Articles keep the ad's aspect ratio across the screen width less 32dp. For example, a
      // 1080px screen at density 3 gives 1080 - 96 = 984, and a 690x300 ad gets 984 * 300 / 690 =
      // 427px in integer math. Sizing uses contentType, while the click handler routes on
      // resourceType.
      imgParams.height = (screenWidth - (int) (32 * BaseApplication.context.getResources().getDisplayMetrics().density + 0.5F)) * ad.height / ad.width;
    } else {
      // Any other type gets a fixed 750:160 banner across the full width, e.g. 1080 * 160 / 750 =
      // 230px.
      int tempWidth = screenWidth;
      int videoWidth = 750;
      int videoHeight = 160;
      int height = tempWidth * videoHeight / videoWidth;
      imgParams.height = height;
    }
    imageView.setLayoutParams(imgParams);
    imageView.loadResizedImage(screenWidth, 1, ad.imgUrl);
    // A flag value of 1 shows the label; any other value hides it and gives up its space (GONE).
    if (ad.isShowAdLogo == 1) {
      part1Label.setVisibility(VISIBLE);
    } else {
      part1Label.setVisibility(GONE);
    }
    if (ad.isShowAdClickSign == 1) {
      markLabel.setVisibility(VISIBLE);
    } else {
      markLabel.setVisibility(GONE);
    }
    // With oper 0 the ad is display-only and no click listener is installed.
    if (ad.oper == 0) return;

    imageView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        // These fields are read from the ad at tap time, not when the view was bound.
        int oper = ad.oper;
        String contentType = ad.resourceType;
        String resourceId = ad.resourceId;
        String fileId = ad.subResourceId;
        //统计
        if (oper != 0) {
          // The click is recorded before any screen opens, so it counts even when the type below
          // matches no case.
          new AdTracker(getContext()).clickAd(ad.id);
        }
        if (oper == 1) {
          Intent intent = null;
          // Each case starts the target activity with the resource id under the extra key that
          // activity reads. Unknown types fall to default and open nothing.
          switch (contentType) {
            case "VIDEO":
              intent = new Intent(getContext(), ProgramDetailActivity.class);
              intent.putExtra("infoId",resourceId);
              getContext().startActivity(intent);
              break;
            case "ARTICLE":
              intent = new Intent(getContext(), ArticleDetailActivity.class);
              intent.putExtra("infoId",resourceId);
              getContext().startActivity(intent);
              break;
            case "COURSE":
              // An empty or "0" sub-resource id means the whole course; any other value opens that
              // file within the course.
              if (TextUtils.isEmpty(fileId) || fileId.equals("0")) {  // 课程
                intent = new Intent(getContext(), CourseContentActivity.class);
                intent.putExtra("courseId", resourceId);
              } else {  // 文件
                intent = new Intent(getContext(), CourseFileActivity.class);
                intent.putExtra("courseId", resourceId);
                intent.putExtra("fileId", fileId);
              }
              getContext().startActivity(intent);
              break;
            case "LIVE":
              intent = new Intent(getContext(), LiveDetailActivity.class);
              intent.putExtra("id", resourceId);
              getContext().startActivity(intent);
              break;
            case "COMIC":
              intent = new Intent(getContext(), ComicDetailActivity.class);
              intent.putExtra("infoId", resourceId);
              getContext().startActivity(intent);
              break;
            case "VLOG":
              intent = new Intent(getContext(), ShortVideoActivity.class);
              intent.putExtra("videoId", resourceId);
              // Short videos open at the first item of the first page.
              intent.putExtra("playIndex", 0);
              intent.putExtra("pageIndex", 0);
              getContext().startActivity(intent);
              break;
            case "TOPIC":
              intent = new Intent(getContext(), CommunityActivity.class);
              intent.putExtra("id", resourceId);
              getContext().startActivity(intent);
              break;
            case "COLUMN":
              intent = new Intent(getContext(), ColumnDetailActivity.class);
              intent.putExtra("id", resourceId);
              getContext().startActivity(intent);
              break;
            case "COLUMN_LIST":
              intent = new Intent(getContext(), DoctorColumnActivity.class);
              intent.putExtra("columnId", resourceId);
              getContext().startActivity(intent);
              break;
            case "TOP_LIST":
              intent = new Intent(getContext(), PopListActivity.class);
              intent.putExtra("listId", resourceId);
              getContext().startActivity(intent);
              break;
            case "ACTIVITY":
              intent = new Intent(getContext(), OperationsActivity.class);
              intent.putExtra("activityId", resourceId);
              getContext().startActivity(intent);
              break;
            default:
              break;
          }
        } else if (oper == 2) {
          String url = ad.openH5Url;
          String urlTitle = ad.h5Remark;
          // oper 2 shows openH5Url in the in-app web screen, with h5Remark passed as webTips.
          Intent intent = new Intent(getContext(), WebDisplayActivity.class);
          intent.putExtra("webTips", urlTitle);
          intent.putExtra("url", url);
          getContext().startActivity(intent);
        } else if (oper == 3) {
          // oper 3 hands a launch request to the WeChat app through its OpenSDK. miniAppId goes in
          // userName, and the release build is always requested.
          IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
          WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
          req.userName = ad.miniAppId; // //小程序原始id
          String path = ad.miniAppPath;
          if(path != null){
            req.path = path; ; //拉起小程序页面的可带参路径，不填默认拉起小程序首页
          }
          req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
          api.sendReq(req);
        }
      }
    });
  }
}
