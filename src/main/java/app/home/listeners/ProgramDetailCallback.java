/*
 * Builds the program detail screen once its content detail arrives. The detail is stored on the
 * activity. Its media source chooses between an external web page in a WebView and an in-app video
 * player with an HTML body. Both branches set the same layout and differ in which bar is shown, so
 * views are found by id only after setContentView. After either branch, the like, favorite, share
 * and report controls get the activity as click handler and are sized for the large-text mode. The
 * favorite, like and share-config loads then start.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.R;
import com.bumptech.glide.Glide;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miterix.PhoenixHealth.activity.home.ProgramDetailActivity;
import com.miterix.PhoenixHealth.bean.AdObject;
import com.miterix.PhoenixHealth.bean.ContentDetailObject;
import com.miterix.PhoenixHealth.bean.ShareConfigObject;
import com.miterix.PhoenixHealth.media.JZMediaAliyun;
import com.miterix.PhoenixHealth.media.MLVideoPlayer;
import com.miterix.PhoenixHealth.utils.CacheUtils;
import com.miterix.PhoenixHealth.utils.DisplayUtils;
import com.miterix.PhoenixHealth.utils.ImageLoadWebViewClient;
import com.miterix.PhoenixHealth.utils.JsBridge;
import com.miterix.PhoenixHealth.utils.ShareConfigCallback;
import com.miterix.PhoenixHealth.utils.StatusBarUtils;
import com.miterix.PhoenixHealth.view.AdContentView;
import com.miterix.PhoenixHealth.view.BarButtonItem;

import java.math.BigDecimal;

import network.ApiRequest;
import network.ResponseCallback;

public final class ProgramDetailCallback extends ResponseCallback {
  public final ProgramDetailActivity activity;

  @Override
  public final void onResult(Object baseObject) {
    // The result must be non-null, because its mediaSrc is read at once.
    ContentDetailObject object = (ContentDetailObject) baseObject;
    activity.detail = object;
    // Only the exact value "OUTTER" selects the web page branch. An empty or null mediaSrc, or any
    // other value, goes to the player branch.
    if (!TextUtils.isEmpty(object.mediaSrc) && activity.detail.mediaSrc.equals("OUTTER")) {
      // The title stays opaque for the web page and is set translucent in the player branch.
      activity.translucentTitle = false;
      activity.setContentView(R.layout.activity_program_detail);
      activity.topBar = (RelativeLayout) activity.findViewById(R.id.h5_view);
      activity.bottomBar = (RelativeLayout) activity.findViewById(R.id.video_view);
      activity.topBar.setVisibility(View.VISIBLE);
      activity.bottomBar.setVisibility(View.GONE);
      activity.detailWebView = (WebView) activity.findViewById(R.id.mWebview);
      WebSettings webSettings = activity.detailWebView.getSettings();
      // Settings: JavaScript on, a wide viewport fitted to the screen, pinch zoom without
      // on-screen controls, file access off, and scripts may not open windows automatically.
      webSettings.setJavaScriptEnabled(true);
      webSettings.setUseWideViewPort(true);
      webSettings.setLoadWithOverviewMode(true);
      webSettings.setSupportZoom(true);
      webSettings.setBuiltInZoomControls(true);
      webSettings.setDisplayZoomControls(false);
      webSettings.setAllowFileAccess(false);
      webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
      webSettings.setLoadsImagesAutomatically(true);
      webSettings.setDefaultTextEncodingName("utf-8");
      activity.detailWebView.setWebViewClient(new PlainWebViewClient());
      activity.detailWebView.setDownloadListener(new NoOpDownloadListener());
      String str2;
      str2 = activity.detail.mediaUrl;
      // In this branch mediaUrl is an external page address loaded directly, not a media stream.
      activity.detailWebView.loadUrl(str2);
      BarButtonItem barBack = new BarButtonItem(activity);
      barBack.imageView.setImageDrawable(activity.getDrawable(R.drawable.content_ic_back_white));
      // The back button uses ProgramBackClickListener, which walks web history before closing.
      barBack.imageView.setOnClickListener(new ProgramBackClickListener(activity));
      activity.navigationBar.setLeftBarItem(barBack);
      // Page scripts must call the bridge by the exact name "imagelistner".
      activity.detailWebView.addJavascriptInterface(new JsBridge(activity), "imagelistner");
      activity.detailWebView.setWebViewClient(new ImageLoadWebViewClient());
    } else {
      String str1;
      activity.translucentTitle = true;
      activity.setContentView(R.layout.activity_program_detail);
      activity.topBar = (RelativeLayout) activity.findViewById(R.id.h5_view);
      activity.bottomBar = (RelativeLayout) activity.findViewById(R.id.video_view);
      activity.topBar.setVisibility(View.GONE);
      activity.bottomBar.setVisibility(View.VISIBLE);
      ((ConstraintLayout) activity.findViewById(R.id.bottom_view)).setVisibility(View.VISIBLE);
      TextView playCountView = (TextView) activity.bottomBar.findViewById(R.id.playy_count);
      // A play count of 0 hides the label. Above 10000 the count is shown in units of 万; otherwise
      // the raw number is shown.
      if (activity.detail.playCount != 0) {
        playCountView.setVisibility(View.VISIBLE);
        if (activity.detail.playCount > 10000) {
          // Rounding mode 4 is HALF_UP. Example: 123456 → 12.3456 → 12.3, giving "12.3万次观看".
          // Exactly 10000 is not above the limit, so it shows "10000次观看".
          str1 = BigDecimal.valueOf(activity.detail.playCount).movePointLeft(4).setScale(1, 4) + "万";
          playCountView.setText(str1 + "次观看");
        } else {
          playCountView.setText(activity.detail.playCount + "次观看");
        }
      } else {
        playCountView.setVisibility(View.GONE);
      }
      StatusBarUtils.setTransparentStatusBar(activity);
      StatusBarUtils.setLightStatusBar(activity);
      // The status bar is made transparent with light styling before the back button is added over
      // the player.
      activity.addBackButton();
      activity.player = (MLVideoPlayer) activity.findViewById(R.id.program_video);
      int height;
      // Landscape is the default, with 16:9 height in integer math. Example: width 1080 → 9720/16
      // = 607. Only "portrait" uses 4:3: 1080 → 1440.
      if (TextUtils.isEmpty(activity.detail.mediaStyle) || !activity.detail.mediaStyle.equals("portrait")) {
        height = DisplayUtils.getScreenWidth() * 9 / 16;
      } else {
        height = DisplayUtils.getScreenWidth() * 4 / 3;
      }
      LinearLayout.LayoutParams playerParams = (LinearLayout.LayoutParams) activity.player.getLayoutParams();
      playerParams.height = height;
      // The top margin equals the status bar height, so the player starts below the transparent
      // status bar.
      playerParams.topMargin = DisplayUtils.getStatusBarHeight();
      activity.player.setLayoutParams(playerParams);
      activity.player.progressBar.setProgressDrawableTiled(activity.getDrawable(R.drawable.content_progress));
      activity.player.bottomProgressBar.setProgressDrawableTiled(activity.getDrawable(R.drawable.content_progress));
      activity.titleView = (TextView) activity.findViewById(R.id.program_title);
      activity.webView = (WebView) activity.findViewById(R.id.webview_program);
      activity.titleView.setText(activity.detail.title);
      // The body HTML is wrapped by CacheUtils and loaded with no base URL.
      activity.webView.loadDataWithBaseURL(null, CacheUtils.wrapHtmlContent(activity.detail.content), "text/html", "utf-8", null);
      activity.webView.addJavascriptInterface(new JsBridge(activity), "imagelistner");
      activity.webView.setWebViewClient(new ImageLoadWebViewClient());
      // seekToInAdvance is set after startVideo. The player's own start logic decides when the
      // seek applies.
      activity.player.setUp(activity.detail.mediaUrl, "", 0, JZMediaAliyun.class);
      activity.player.startVideo();
      // playProgress is multiplied by 1000, for example 90 becomes 90000.
      activity.player.seekToInAdvance = activity.detail.playProgress * 1000;
      // The detail's id is overwritten with the activity's contentId before the player gets the
      // detail object.
      activity.detail.id = activity.contentId;
      activity.player.detailObject = activity.detail;
      int j = DisplayUtils.getScreenWidth();
      // The poster is requested at the screen width, for example "w_1080" on a 1080-pixel screen.
      Glide.with(activity).load(activity.detail.imgUrl + "?x-oss-process=image/resize,w_" + j).into(activity.player.posterImageView);
      activity.player.posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
      activity.adView = (AdContentView) activity.findViewById(R.id.content_ad);

      // In old mode the title is 22 instead of 20.
      if (activity.storage.getBoolean("old_mode")) {
        activity.titleView.setTextSize(22.0F);
      } else {
        activity.titleView.setTextSize(20.0F);
      }
      String str = "/ad/list/info/video";
      // The video ad list is fetched, and its result goes to ProgramAdLoadCallback.
      activity.getPresenter().send(str, false, null, AdObject.class).subscribe(new ProgramAdLoadCallback(activity));
    }
    // This part runs after both branches, so these ids must exist in the one layout both branches
    // set.
    activity.likeLayout = (LinearLayout) activity.findViewById(R.id.like_view);
    activity.favoriteLayout = (LinearLayout) activity.findViewById(R.id.collect_view);
    activity.shareBar = (LinearLayout) activity.findViewById(R.id.share_view);
    activity.reportBar = (LinearLayout) activity.findViewById(R.id.report_view);
    activity.likeIconLayout = (LinearLayout) activity.findViewById(R.id.right_like_view);
    activity.favoriteIconLayout = (LinearLayout) activity.findViewById(R.id.right_collect_view);
    View shareLayout = (LinearLayout) activity.findViewById(R.id.right_share_view);
    // The activity is the click handler for all seven controls.
    activity.likeIconLayout.setOnClickListener(activity);
    activity.favoriteIconLayout.setOnClickListener(activity);
    shareLayout.setOnClickListener(activity);
    activity.likeLayout.setOnClickListener(activity);
    activity.favoriteLayout.setOnClickListener(activity);
    activity.shareBar.setOnClickListener(activity);
    activity.reportBar.setOnClickListener(activity);
    // The share sheet is inflated with no parent, then added to the container and hidden until
    // needed. Its program row is shown.
    activity.shareMask = LayoutInflater.from(activity).inflate(R.layout.view_share_sheet, null);
    ((RelativeLayout) activity.findViewById(R.id.container_view)).addView(activity.shareMask);
    activity.shareMask.setVisibility(View.GONE);
    activity.shareMask.findViewById(com.miterix.PhoenixHealth.R.id.share_row_program).setVisibility(View.VISIBLE);
    TextView likeText = (TextView) activity.likeLayout.findViewById(R.id.like_title);
    TextView favoriteText = (TextView) activity.favoriteLayout.findViewById(R.id.collect_title);
    TextView shareTitle = (TextView) activity.shareBar.findViewById(R.id.share_title);
    TextView likeIconText = (TextView) activity.likeIconLayout.findViewById(R.id.right_like_title);
    TextView favoriteIcon = (TextView) activity.favoriteIconLayout.findViewById(R.id.right_collect_title);
    TextView shareIcon = (TextView) shareLayout.findViewById(R.id.right_share_title);
    TextView reportTitle = (TextView) activity.reportBar.findViewById(R.id.r_title);

    // In old mode each label is 2 larger: 14 and 15 instead of 12 and 13.
    if (activity.storage.getBoolean("old_mode")) {
      likeText.setTextSize(14.0F);
      favoriteText.setTextSize(14.0F);
      shareTitle.setTextSize(14.0F);
      reportTitle.setTextSize(15.0F);
      likeIconText.setTextSize(15.0F);
      favoriteIcon.setTextSize(15.0F);
      shareIcon.setTextSize(15.0F);
    } else {
      likeText.setTextSize(12.0F);
      favoriteText.setTextSize(12.0F);
      shareTitle.setTextSize(12.0F);
      reportTitle.setTextSize(13.0F);
      likeIconText.setTextSize(13.0F);
      favoriteIcon.setTextSize(13.0F);
      shareIcon.setTextSize(13.0F);
    }

    // The favorite and like states load only after the views they update have been bound.
    activity.loadFavoriteState();
    activity.loadLikeState();
    ProgramShareConfigCallback callback = new ProgramShareConfigCallback(activity);
    String WX_XCX_DETAIL = "/share_config/detail/";

    String configType = "VIDEO";
    // The request path becomes "/share_config/detail/VIDEO". Its response goes through
    // ShareConfigCallback to ProgramShareConfigCallback.
    String shareUrl = WX_XCX_DETAIL + configType;
    ApiRequest request = new ApiRequest<>();
    request.context = activity;

    request.send(shareUrl, false, null, ShareConfigObject.class).subscribe(new ShareConfigCallback(callback));
  }

  public ProgramDetailCallback(ProgramDetailActivity programDetailActivity) {
    this.activity = programDetailActivity;
  }
}
