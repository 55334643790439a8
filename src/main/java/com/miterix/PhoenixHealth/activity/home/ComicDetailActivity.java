/*
 * Shows one comic's detail page. onCreate takes the comic id from the "infoId" extra, or else from
 * the "id" query parameter of a launching URI, and requests "/info/detail/" with that id, passing
 * the result to ComicDetailCallback. It then asks the server whether the logged-in user has
 * favorited and liked the comic. Those answers go through updateFavoriteIcon and updateLikeIcon,
 * which record them in isFavorite and isLiked and swap the icons. These static helpers read
 * likeLayout and favoriteLayout, so initView must have set those views before a response arrives.
 */
package com.miterix.PhoenixHealth.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.home.listeners.ComicDetailCallback;
import app.home.listeners.ComicExitClickListener;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.other.SplashActivity;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.bean.ContentDetailObject;
import com.miterix.PhoenixHealth.bean.ShareConfigObject;
import com.miterix.PhoenixHealth.utils.MainActivityChecker;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.view.BarButtonItem;

import network.ResponseCallback;

import java.util.HashMap;

public class ComicDetailActivity extends BaseActivity {

    /**
     * Used in every request path and parameter; it stays null when neither the extra nor the URI
     * supplies an id, and string concatenation then puts the text "null" into the URL.
     */
    public String comicId;
    public ContentDetailObject detail; // 漫画详情
    public ShareConfigObject shareConfig; // 分享配置
    public final UserPrefs userManager = new UserPrefs();

    public ScrollView scrollView;
    public TextView titleView; // 文章标题
    public ConstraintLayout rootLayout;
    public WebView contentWebView; // 记录文章内容
    public WebView summaryWebView;
    public LinearLayout likeLayout; // 喜欢按钮
    public LinearLayout favoriteLayout; // 收藏按钮
    public LinearLayout shareLayout; // 分享按钮
    public LinearLayout bottomLayout;
    public LinearLayout commentLayout;
    /**
     * Holds the last like state written by updateLikeIcon; it stays false when the user is not
     * logged in or no check has succeeded yet.
     */
    public boolean isLiked = false;
    public boolean isFavorite = false;
    /**
     * Inflated in initView and kept hidden; hideEmptyView is the method here that hides it again.
     */
    public View emptyView;

    @Override
    public final void initView() {
        // Custom back item on the navigation bar; its click handler gets this activity through
        // ComicExitClickListener.
        BarButtonItem leftItem = new BarButtonItem(this);
        leftItem.imageView.setImageDrawable(getDrawable(R.drawable.content_ic_back));
        navigationBar.setLeftBarItem(leftItem);

        leftItem.imageView.setOnClickListener(new ComicExitClickListener(this));

        scrollView = findViewById(androidx.transition.R.id.scrollView);
        rootLayout = findViewById(R.id.rootLayout);
        titleView = findViewById(R.id.comic_title);
        contentWebView = findViewById(R.id.content);

        likeLayout = findViewById(R.id.like_operation);
        favoriteLayout = findViewById(R.id.favorite_operation);
        shareLayout = findViewById(R.id.share_operation);
        commentLayout = findViewById(R.id.bottom_history);
        summaryWebView = findViewById(R.id.introduce);
        bottomLayout = findViewById(R.id.bottom_view);

        // Inflated with no parent and then added to emptyLayout by hand; the sheet starts GONE,
        // while its share_row_comic child is set visible so that row shows whenever the sheet is
        // revealed.
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_share_sheet, null);
        ConstraintLayout emptyLayout = findViewById(R.id.emptyLayout);
        emptyLayout.addView(emptyView);
        emptyView.setVisibility(View.GONE);
        emptyView.findViewById(R.id.share_row_comic).setVisibility(View.VISIBLE);

        TextView likeTextView = likeLayout.findViewById(R.id.like_property);

        TextView favoriteTextView = favoriteLayout.findViewById(R.id.favorite_property);
        TextView shareTextView = shareLayout.findViewById(R.id.share_property);
        TextView commentTextView = commentLayout.findViewById(R.id.comment_property);

        // 设置标题文字大小
        int textSize = 14;
        // With "old_mode" on, the title is 22 and the action labels 14; otherwise the title is 20
        // and the labels 12.
        if (storage.getBoolean("old_mode")) {
            titleView.setTextSize(22);
            textSize = 14;
        } else {
            titleView.setTextSize(20);
            textSize = 12;
        }
        // 设置相关内容文字大小
        likeTextView.setTextSize(textSize);
        favoriteTextView.setTextSize(textSize);
        shareTextView.setTextSize(textSize);
        commentTextView.setTextSize(textSize);
    }

    /**
     * 检测文章是否被收藏
     */
    public final void checkFavorite() {
        // Logged-out users get no request, so isFavorite keeps its current value, which is false
        // on first open.
        if (!userManager.isLogin()) return;

        HashMap<String, String> params = new HashMap<>();
        params.put("resourceId", comicId);
        params.put("typeName", "COMIC");

        final boolean isShowTips = false;
        final Class entityClass = Boolean.class;

        // Sent with the tips flag false, unlike the detail load in onCreate, which passes true.
        getPresenter().post("/user/fav/is_my_favorite_v1.3", isShowTips, params, entityClass)
                .subscribe(new ResponseCallback() {
                    @Override
                    public final void onSuccess(Object object) {
                        // The Boolean is unboxed when passed to updateFavoriteIcon, so a null body
                        // would throw NullPointerException.
                        final Boolean isFavorite = (Boolean) object;
                        updateFavoriteIcon(ComicDetailActivity.this, isFavorite);
                    }
                });
    }

    /**
     * 检测文章是否被喜欢
     */
    public final void checkLiked() {
        if (!userManager.isLogin()) return;

        // Like status is a GET with the id in the path, while the favorite check posts resourceId
        // with typeName "COMIC".
        String url = "/info/is_my_wow/" + comicId;
        final boolean isShowTips = false;
        final Class entityClass = Boolean.class;

        getPresenter().get(url, isShowTips, null, entityClass)
                .subscribe(new ResponseCallback() {
                    @Override
                    public final void onSuccess(Object object) {
                        final Boolean isLiked = (Boolean) object;
                        updateLikeIcon(ComicDetailActivity.this, isLiked);
                    }
                });
    }

    /**
     * Stores the state on the activity before picking the checked or unchecked wow drawable, so
     * isLiked and the icon always change together.
     */
    public static void updateLikeIcon(ComicDetailActivity activity, boolean isLiked) {
        activity.isLiked = isLiked;
        ImageView likeImageView = (ImageView) activity.likeLayout.findViewById(R.id.like_view);
        if (isLiked) {
            likeImageView.setImageDrawable(activity.getDrawable(R.drawable.content_ic_wow_checked));
        } else {
            likeImageView.setImageDrawable(activity.getDrawable(R.drawable.content_ic_wow_unchecked));
        }
    }

    public static void hideEmptyView(ComicDetailActivity activity) {
        activity.emptyView.setVisibility(View.GONE);
    }

    /**
     * Same pattern as updateLikeIcon, using the favorite on and off drawables.
     */
    public static void updateFavoriteIcon(ComicDetailActivity activity, boolean isFavorite) {
        activity.isFavorite = isFavorite;
        ImageView favoriteImageView = (ImageView) activity.favoriteLayout.findViewById(R.id.favorite_view);
        if (isFavorite) {
            favoriteImageView.setImageDrawable(activity.getDrawable(R.drawable.content_ic_favorite_on));
        } else {
            favoriteImageView.setImageDrawable(activity.getDrawable(R.drawable.content_ic_favorite_off));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 更新 UI
        if (requestCode == 100 && resultCode == 100) {
            checkFavorite();
            checkLiked();
        }
    }

    @Override
    public final void onBackPressed() {
        // When MainActivityChecker reports no main activity running, SplashActivity is started
        // first. FLAG_ACTIVITY_NEW_TASK is set because the intent is built from the application
        // context. In both cases this activity then finishes.
        if (!MainActivityChecker.isMainActivityRunning(this)) {
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comic_detail);

        Intent intent = getIntent();
        comicId = intent.getStringExtra("infoId");

        // 处理 Scheme 跳转
        Uri uri = intent.getData();
        if (uri != null) {
            String id = uri.getQueryParameter("id");
            // The extra wins: with extra "12" and a URI carrying id=34, comicId stays "12"; the
            // URI id is used only when the extra is missing.
            if (comicId == null && id != null) {
                comicId = id;
            }
        }

        // 加载漫画数据
        String url = "/info/detail/" + comicId;
        final boolean isShowTips = true;
        final Class entityClass = ContentDetailObject.class;

        getPresenter().get(url, isShowTips, null, entityClass)
                .subscribe(new ComicDetailCallback(this));

        // 获取漫画是否被收藏了
        checkFavorite();
        // 获取漫画是否被喜欢了
        checkLiked();
    }
}
