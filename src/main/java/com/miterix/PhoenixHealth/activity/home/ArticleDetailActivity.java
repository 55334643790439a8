package com.miterix.PhoenixHealth.activity.home;

import com.miterix.PhoenixHealth.R;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.home.listeners.ArticleAdLoadCallback;
import app.home.listeners.ArticleDetailLoadAltCallback;
import app.home.listeners.ArticleDetailLoadCallback;
import app.home.listeners.ArticleDoctorColumnListener;
import app.home.listeners.ArticleExitListener;
import app.home.listeners.ArticleFavoriteListener;
import app.home.listeners.ArticleShowShareClickListener;
import app.home.listeners.ArticleWebViewClient;
import app.home.listeners.ArticleWowClickListener;

import com.miterix.PhoenixHealth.activity.other.SplashActivity;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.bean.AdObject;
import com.miterix.PhoenixHealth.bean.ContentDetailObject;
import com.miterix.PhoenixHealth.bean.DoctorColumnObject;
import com.miterix.PhoenixHealth.bean.ShareConfigObject;
import com.miterix.PhoenixHealth.utils.CacheUtils;
import com.miterix.PhoenixHealth.utils.ImageLoadWebViewClient;
import com.miterix.PhoenixHealth.utils.JsBridge;
import com.miterix.PhoenixHealth.utils.MainActivityChecker;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.view.AdContentView;
import com.miterix.PhoenixHealth.view.BarButtonItem;
import com.miterix.PhoenixHealth.view.MLImageView;

import network.ResponseCallback;

import java.util.HashMap;

public class ArticleDetailActivity extends BaseActivity {

    /**
     * Used only to check login before asking for per-user favorite and wow state.
     */
    public final UserPrefs userSession = new UserPrefs();
    public ScrollView scrollView;
    public ConstraintLayout contentLayout;
    public TextView titleView;
    public WebView contentWebView, sourceWebView;
    public LinearLayout bottomBar, favoriteButton, wowButton, shareButton, commentButton;
    public AdContentView adView;
    /**
     * Must be set before bindContent runs, since every branch there reads it without a null check.
     */
    public ContentDetailObject contentDetail;
    /**
     * Mirrors the favorite icon and is written only through setFavoriteState.
     */
    public boolean favorite;
    public View loadingView;
    /**
     * Mirrors the wow icon and is written only through setWowState.
     */
    public boolean wowed;
    /**
     * Taken from the "infoId" extra, or from the URI's "id" query parameter when the extra is
     * missing; used in the detail, favorite and wow requests.
     */
    public String infoId;
    /**
     * When present, it switches the detail request to the course-scoped endpoint.
     */
    public String courseId;
    public ShareConfigObject shareConfig;

    /**
     * Needs initView to have found the views and contentDetail to be filled. Content counts as the
     * article's own only when it is non-null, non-empty and not exactly "<p><br></p>", a paragraph
     * holding just a line break. For example, "<p><br></p>" falls through to the source page,
     * while "<p>Hi</p>" is rendered locally. Both branches end by wiring the favorite, wow and
     * share buttons.
     */
    public static void bindContent(ArticleDetailActivity activity) {
        String content = activity.contentDetail.content;
        // Articles without own content are shown from their source page
        if (content != null && !TextUtils.isEmpty(content) && !activity.contentDetail.content.equals("<p><br></p>")) {
            activity.sourceWebView.setVisibility(View.GONE);
            activity.scrollView.setVisibility(View.VISIBLE);
            activity.contentLayout.setVisibility(View.VISIBLE);
            activity.titleView.setText(activity.contentDetail.title);
            activity.contentWebView.loadDataWithBaseURL(null, CacheUtils.wrapHtmlContent(activity.contentDetail.content), "text/html", "utf-8", null);
            // The ad list is requested only for articles with their own content; the source-page
            // branch asks for none.
            activity.getPresenter().get("/ad/list/info/article", false, null, AdObject.class).subscribe(new ArticleAdLoadCallback(activity));
            // The same bridge name is registered in both branches, so page scripts see one
            // interface whichever view shows the article.
            activity.contentWebView.addJavascriptInterface(new JsBridge(activity), "imagelistner");
            activity.contentWebView.setWebViewClient(new ImageLoadWebViewClient());
        } else {
            activity.sourceWebView.setVisibility(View.VISIBLE);
            activity.scrollView.setVisibility(View.GONE);
            activity.contentLayout.setVisibility(View.VISIBLE);
            // The source page is loaded by URL, so script, DOM storage, wide viewport and zoom are
            // turned on for it; setDisplayZoomControls(false) hides the on-screen zoom buttons
            // while built-in pinch zoom stays on.
            WebSettings settings = activity.sourceWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            settings.setAllowFileAccess(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setLoadsImagesAutomatically(true);
            settings.setDefaultTextEncodingName("utf-8");
            settings.setDomStorageEnabled(true);
            activity.sourceWebView.loadUrl(activity.contentDetail.sourceUrl);
            activity.sourceWebView.addJavascriptInterface(new JsBridge(activity), "imagelistner");
            new WebViewClient();
            activity.sourceWebView.setWebViewClient(new ArticleWebViewClient(activity));
            activity.sourceWebView.setBackgroundColor(activity.getResources().getColor(R.color.user_card_bg));
            ((TextView) activity.sourceWebView.findViewById(R.id.web_title)).setText(activity.contentDetail.title);
            RelativeLayout columnView = activity.sourceWebView.findViewById(com.google.android.flexbox.R.id.column);
            if (activity.contentDetail.columnListInfo != null) {
                columnView.setVisibility(View.VISIBLE);
                ((MLImageView) columnView.findViewById(R.id.column_logo)).loadResizedImage(120, 32, activity.contentDetail.columnListInfo.logoUrl);
                ((TextView) columnView.findViewById(R.id.column_title)).setText(activity.contentDetail.columnListInfo.title);
                ((TextView) columnView.findViewById(R.id.column_brief)).setText(activity.contentDetail.columnListInfo.brief);
                columnView.setOnClickListener(new ArticleDoctorColumnListener(activity));
            } else {
                // INVISIBLE rather than GONE keeps the card's space, so the views below do not
                // shift.
                columnView.setVisibility(View.INVISIBLE);
            }
            TextView copyrightView = activity.sourceWebView.findViewById(R.id.copyright);
            DoctorColumnObject columnListInfo = activity.contentDetail.columnListInfo;
            if (columnListInfo != null && columnListInfo.copyright != null) {
                copyrightView.setVisibility(View.VISIBLE);
                copyrightView.setText(activity.contentDetail.columnListInfo.copyright);
            } else {
                copyrightView.setVisibility(View.INVISIBLE);
            }
        }
        activity.favoriteButton.setOnClickListener(new ArticleFavoriteListener(activity));
        activity.wowButton.setOnClickListener(new ArticleWowClickListener(activity));
        activity.shareButton.setOnClickListener(new ArticleShowShareClickListener(activity));
    }

    /**
     * Stores the flag and swaps the like icon in one step, so the field and the icon cannot
     * disagree; loadWowState feeds it the server's answer.
     */
    public static void setWowState(ArticleDetailActivity activity, boolean wowed) {
        activity.wowed = wowed;
        ImageView wowIcon = activity.wowButton.findViewById(R.id.like_icon);
        if (wowed) {
            wowIcon.setImageDrawable(activity.getDrawable(R.drawable.content_ic_wow_checked));
        } else {
            wowIcon.setImageDrawable(activity.getDrawable(R.drawable.content_ic_wow_unchecked));
        }
    }

    /**
     * Hides the overlay that initView adds to the container.
     */
    public static void hideLoading(ArticleDetailActivity activity) {
        activity.loadingView.setVisibility(View.GONE);
    }

    /**
     * Same pairing as setWowState, for the favorite flag and the collect icon; loadFavoriteState
     * feeds it.
     */
    public static void setFavoriteState(ArticleDetailActivity activity, boolean favorite) {
        activity.favorite = favorite;
        ImageView favoriteIcon = activity.favoriteButton.findViewById(R.id.collect_icon);
        if (favorite) {
            favoriteIcon.setImageDrawable(activity.getDrawable(R.drawable.content_ic_favorite_on));
        } else {
            favoriteIcon.setImageDrawable(activity.getDrawable(R.drawable.content_ic_favorite_off));
        }
    }

    @Override
    public final void initView() {
        BarButtonItem leftBarItem = new BarButtonItem(this);
        leftBarItem.imageButton.setImageDrawable(getDrawable(R.drawable.content_ic_back));
        navigationBar.setLeftBarItem(leftBarItem);
        leftBarItem.imageButton.setOnClickListener(new ArticleExitListener(this));
        scrollView = findViewById(androidx.transition.R.id.scrollView);
        contentLayout = findViewById(R.id.bottom_view);
        titleView = findViewById(R.id.content_title);
        contentWebView = findViewById(R.id.webview_content);
        shareButton = findViewById(R.id.report_view);
        wowButton = findViewById(R.id.like_view);
        favoriteButton = findViewById(R.id.collect_view);
        commentButton = findViewById(R.id.share_view);
        sourceWebView = findViewById(R.id.webview_h5);
        bottomBar = findViewById(R.id.error_view);
        adView = findViewById(R.id.content_ad);
        // Inflated with no parent, so it takes its layout params from the container it is added to
        // next.
        loadingView = LayoutInflater.from(this).inflate(R.layout.view_share_sheet, null);
        ConstraintLayout container = findViewById(R.id.container_view);
        container.addView(loadingView);
        loadingView.setVisibility(View.GONE);
        loadingView.findViewById(com.miterix.PhoenixHealth.R.id.share_row_article).setVisibility(View.VISIBLE);
        TextView wowText = wowButton.findViewById(R.id.like_title);
        TextView favoriteText = favoriteButton.findViewById(R.id.collect_title);
        TextView commentText = commentButton.findViewById(R.id.share_title);
        TextView shareText = shareButton.findViewById(R.id.r_title);
        WebSettings settings = contentWebView.getSettings();
        if (storage.getBoolean("old_mode")) {
            titleView.setTextSize(22);
            wowText.setTextSize(14);
            favoriteText.setTextSize(14);
            commentText.setTextSize(14);
            shareText.setTextSize(14);
            settings.setTextZoom(120);
        } else {
            titleView.setTextSize(20);
            wowText.setTextSize(12);
            favoriteText.setTextSize(12);
            commentText.setTextSize(12);
            shareText.setTextSize(12);
            settings.setTextZoom(100);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 100; any other result leaves the current icons unchanged. On a match,
        // both states are queried again so changes made in the returning screen show here.
        if (requestCode == 100 && resultCode == 100) {
            loadFavoriteState();
            loadWowState();
        }
    }

    @Override
    public final void onBackPressed() {
        // When the main screen is not running, for example after this article was opened straight
        // from a link URI, the splash screen is started in a new task so the user lands on the
        // app's start instead of leaving it.
        if (!MainActivityChecker.isMainActivityRunning(this)) {
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        // finish() is called directly rather than super.onBackPressed(), so the same exit runs
        // whether or not the splash was started.
        super.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        Intent intent = getIntent();
        infoId = intent.getStringExtra("infoId");
        courseId = intent.getStringExtra("courseId");
        Uri uri = intent.getData();
        if (uri != null) {

            // The URI id only fills in when no "infoId" extra was given; an explicit extra wins.
            String id = uri.getQueryParameter("id");
            if (infoId == null && id != null) { // query param id
                infoId = id;
            }
        }
        // A course id selects the course-scoped endpoint and its own callback; otherwise the plain
        // detail endpoint is used.
        if (courseId != null) {
            String url = "/course/info/" + courseId + "/" + infoId;
            getPresenter().get(url, true, null, ContentDetailObject.class).subscribe(new ArticleDetailLoadAltCallback(this));
        } else {
            String url = "/info/detail/" + infoId;
            getPresenter().get(url, true, null, ContentDetailObject.class).subscribe(new ArticleDetailLoadCallback(this));
        }
        // These run alongside the detail request, not after it, since they need only infoId.
        loadFavoriteState();
        loadWowState();
    }

    public final void loadFavoriteState() {
        // Logged-out users get no request, so the icons keep their layout defaults.
        if (userSession.isLogin()) {
            HashMap<String, Object> params = new HashMap<>();
            // The server checks by resource id and type; "ARTICLE" marks this as an article
            // favorite.
            params.put("resourceId", infoId);
            params.put("typeName", "ARTICLE");
            getPresenter().post("/user/fav/is_my_favorite_v1.3", false, params, Boolean.class).subscribe(new ResponseCallback() {
                @Override
                public void onSuccess(Object resp) {
                    Boolean isMyFav = (Boolean) resp;
                    ArticleDetailActivity.setFavoriteState(ArticleDetailActivity.this, isMyFav);
                }
            });
        }
    }

    public final void loadWowState() {
        if (userSession.isLogin()) {
            // The wow lookup carries the id in the path and sends no body.
            String url = "/info/is_my_wow/" + infoId;
            getPresenter().get(url, false, null, Boolean.class).subscribe(new ResponseCallback() {
                @Override
                public void onSuccess(Object resp) {
                    Boolean isMyWow = (Boolean) resp;
                    ArticleDetailActivity.setWowState(ArticleDetailActivity.this, isMyWow);
                }
            });
        }
    }

}
