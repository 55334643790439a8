/*
 * Shows a video content detail. onCreate resolves the content id, requests the detail through
 * ProgramDetailCallback and reports progress for a course file that is still playing. Bar items
 * add casting and a speed picker, while like, favorite, share and report taps go through onClick,
 * which sends guests to login with request code 100. The liked and favorited flags change only in
 * server success callbacks, through static icon updaters that keep two icon sets in sync. A cast
 * result with code 300 overlays replay and exit controls on the player, and pausing saves play
 * progress and then releases all videos.
 */
package com.miterix.PhoenixHealth.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.jzvd.Jzvd;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.discovery.CourseCastScreenActivity;
import com.miterix.PhoenixHealth.activity.other.SplashActivity;
import com.miterix.PhoenixHealth.activity.user.FeedBackActivity;
import com.miterix.PhoenixHealth.activity.user.LoginActivity;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.bean.ContentDetailObject;
import com.miterix.PhoenixHealth.bean.ShareConfigObject;
import com.miterix.PhoenixHealth.media.MLPlayer;
import com.miterix.PhoenixHealth.media.MLVideoPlayer;
import com.miterix.PhoenixHealth.utils.ButtonClickCallback;
import com.miterix.PhoenixHealth.utils.MainActivityChecker;
import com.miterix.PhoenixHealth.utils.IgnoredBeanCallback;
import com.miterix.PhoenixHealth.utils.StatisticsReporter;
import com.miterix.PhoenixHealth.utils.StudyProgressUpdater;
import com.miterix.PhoenixHealth.utils.ToastUtils;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.view.AdContentView;
import com.miterix.PhoenixHealth.view.BarButtonItem;

import app.home.listeners.ProgramDetailCallback;

import java.util.HashMap;

import network.ApiRequest;
import network.ResponseCallback;

public class ProgramDetailActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Comes from the infoId extra, or from the data URI's id query parameter when the extra is
     * missing; every request path and report in this class uses it.
     */
    public String contentId;

    public WebView webView;
    /**
     * The cast buttons read its title and media address without a null check, so it must be set
     * before those buttons are tapped.
     */
    public ContentDetailObject detail;
    public TextView titleView;

    public AdContentView adView;

    public ShareConfigObject shareConfig;
    /**
     * The share buttons in onClick show it, and hideShareMask hides it again.
     */
    public View shareMask;

    public RelativeLayout topBar;
    public RelativeLayout bottomBar;
    public WebView detailWebView;
    public LinearLayout likeLayout;
    public LinearLayout favoriteLayout;
    public LinearLayout reportBar;
    public LinearLayout shareBar;
    public LinearLayout likeIconLayout;
    public LinearLayout favoriteIconLayout;
    /**
     * Used by the speed listener, the cast overlay and onPause; onPause checks it for null before
     * saving progress.
     */
    public MLVideoPlayer player;
    public TextView speedText;
    /**
     * Current speed multiplier: onCreate sets it to 1.0, the speed choice listener updates it, and
     * the speed dialog preselects from it.
     */
    public float playbackSpeed;
    public BarButtonItem speedBarItem;
    public BarButtonItem castBarItem;
    /**
     * Checked before each like, favorite and report action and before loading the like and
     * favorite states.
     */
    public final UserPrefs userSession = new UserPrefs();


    @Override
    public final void onBackPressed() {
        // Jzvd.backPress returns true when the video library handles the press itself, such as
        // leaving full screen, and the activity then stays open.
        if (Jzvd.backPress()) {
            return;
        }
        if(!MainActivityChecker.isMainActivityRunning(this)) {
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that the speed dialog preselects 1.0x (choice index 2) until the user picks
        // another speed.
        playbackSpeed = 1.0f;

        Intent intent = getIntent();
        contentId = intent.getStringExtra("infoId");

        Uri uri = intent.getData();
        if(uri != null) {
            String id = uri.getQueryParameter("id");
            // The extra takes precedence; the URI's id fills in only when the extra is absent.
            if(contentId == null && id != null) {
                contentId = id;
            }
        }

        // For example, id "7" requests /info/detail/7, and the response goes to
        // ProgramDetailCallback.
        String url = "/info/detail/" + contentId;
        getPresenter().get(url, true, null, ContentDetailObject.class)
            .execute(new ProgramDetailCallback(this));

        // report the progress of a course file that is still playing
        if(currentCourseFile != null && !TextUtils.isEmpty(currentCourseFile.fileUrl)) {
            MLPlayer player = (MLPlayer) Jzvd.CURRENT_JZVD;
            // Runs only when a current global player exists and its state is 5; the cast assumes
            // that player is an MLPlayer.
            if(player != null && player.state == 5) {
                long currentPosition = player.getCurrentPositionWhenPlaying();
                // The cast applies before the division, and the integer division drops the
                // fraction, so 95500 ms becomes 95 seconds.
                int second = (int) currentPosition / 1000;
                StudyProgressUpdater progressUpdater = new StudyProgressUpdater(this);
                progressUpdater.updateStudyProgress(currentCourseFile.courserId, currentCourseFile.fileId, second, false, null);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void initView() {
        castBarItem = new BarButtonItem(this);
        castBarItem.imageView.setImageDrawable(getDrawable(R.drawable.bt_cast));
        castBarItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast screen is opened with request code 300, and onActivityResult acts on it
                // only when the result code is also 300.
                Intent intent = new Intent(ProgramDetailActivity.this, CourseCastScreenActivity.class);

                String video_url = detail.mediaUrl;
                intent.putExtra("video_url", video_url);
                intent.putExtra("video_title", detail.title);

                startActivityForResult(intent, 300);

                // A button-click statistic is reported each time casting is started from the bar.
                StatisticsReporter reporter = new StatisticsReporter(ProgramDetailActivity.this);
                HashMap<String, Object> params = new HashMap<>();
                params.put("buttonName", "video_cast_button");
                params.put("operator", "开启投屏");
                params.put("resourceId", contentId);
                params.put("resourceType", "video");
                reporter.reportButtonClick(params);
            }
        });
        navigationBar.addRightBarItem(castBarItem);

        LayoutInflater inflater = getLayoutInflater();
        // Inflated without a parent, so it serves as the custom view of a bar item instead of
        // being part of the layout.
        View view =inflater.inflate(R.layout.item_recyclerview_content_detail_speed, null,false);
        speedText = view.findViewById(R.id.text_speed);
        speedBarItem = new BarButtonItem(this);
        speedBarItem.setCustomView(view);
        navigationBar.addRightBarItem(speedBarItem);

        // Tapping the speed text opens the speed dialog for this activity.
        speedText.setOnClickListener(new SpeedButtonListener(this));

    }

    /**
     * Static so that listeners outside the class can hide the share overlay opened by the share
     * buttons.
     */
    public static void hideShareMask(ProgramDetailActivity activity) {
        activity.shareMask.setVisibility(View.GONE);
    }

    /**
     * Posts a button-click statistic for a speed change, using the given label as the operator
     * (for example "1.25"); ButtonClickCallback receives the result.
     */
    public static void reportSpeedChange(ProgramDetailActivity activity, String speed) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("buttonName", "video_speed_button");
        params.put("operator", speed);
        params.put("resourceId", activity.contentId);
        params.put("resourceType", "video");
        new UserPrefs();
        // A fresh request bound to the activity as its context, separate from the presenter used
        // by the other calls.
        ApiRequest request = new ApiRequest<>();
        request.context = activity;
        request.post("/button_click", false, params, BaseBean.class)
                .execute(new ButtonClickCallback());
    }

    @Override
    public final void addBackButton() {
        // Replaces the base back button with one that applies the same splash fallback as
        // onBackPressed, but without consulting the video library first.
        BarButtonItem backBarItem = new BarButtonItem(this);
        backBarItem.imageView.setImageDrawable(getDrawable(R.drawable.back_main_circle));
        navigationBar.setLeftBarItem(backBarItem);
        backBarItem.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgramDetailActivity activity = ProgramDetailActivity.this;
                if(!MainActivityChecker.isMainActivityRunning(activity)) {
                    Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Like and favorite each have two views, for example like_view and right_like_view, and
        // both behave the same.
        if (view.getId() == R.id.like_view || view.getId() == R.id.right_like_view) {
            // Guests go to login with request code 100, and onActivityResult reloads both states
            // when the result code is also 100.
            if(!userSession.isLogin()) {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent, 100);
                return;
            }
            // The current flag picks the request: when liked it sends un_wow, otherwise wow. The
            // flag and icons change only after the request succeeds, so a failed call leaves them
            // unchanged.
            if (liked) {
                String url = "/info/un_wow/" + contentId;
                getPresenter().get(url, true, null, BaseBean.class)
                        .execute(new ResponseCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                updateLikeIcons(ProgramDetailActivity.this, false);
                            }
                        });
            } else {
                String url = "/info/wow/" + contentId;
                getPresenter().get(url, true, null, BaseBean.class)
                        .execute(new ResponseCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                updateLikeIcons(ProgramDetailActivity.this, true);
                            }
                        });
            }
        }  else if(view.getId() == R.id.collect_view || view.getId() == R.id.right_collect_view) {
            if(!userSession.isLogin()) {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent, 100);
                return;
            }
            // Favorite requests POST the content id with type VIDEO, the same body that
            // loadFavoriteState sends.
            HashMap<String, Object> params = new HashMap<>();
            params.put("resourceId", contentId);
            params.put("typeName", "VIDEO");
            if(favorited) {
                getPresenter().post("/user/fav/delete_v1.3", true, params, BaseBean.class)
                        .execute(new ResponseCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                updateFavoriteIcons(ProgramDetailActivity.this, false);
                            }
                        });
            } else {
                getPresenter().post("/user/fav/add_v1.3", true, params, BaseBean.class)
                        .execute(new ResponseCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                updateFavoriteIcons(ProgramDetailActivity.this, true);
                            }
                        });

            }

        } else if(view.getId() == R.id.share_view || view.getId() == R.id.right_share_view) {
            // Only shows the share mask; hideShareMask hides it again.
            shareMask.setVisibility(View.VISIBLE);

        } else if(view.getId() == R.id.report_view) {
            // Report is the only action that starts a screen without expecting a result when the
            // user is logged in.
            if(userSession.isLogin()) {
                Intent intent = new Intent(this, FeedBackActivity.class);
                intent.putExtra("resourceType", "VIDEO");
                intent.putExtra("resourceId", contentId);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent, 100);

            }

        }
    }

    /**
     * Local mirrors of the server state; onClick reads them to choose between add and remove, and
     * only the icon updaters write them.
     */
    public boolean liked;
    public boolean favorited;

    /**
     * Writes the flag, then sets both like images so the two layouts always match; for example,
     * true shows bt_like_s and ic_article_like_pressed.
     */
    public static void updateLikeIcons(ProgramDetailActivity activity, boolean liked) {
        activity.liked = liked;
        ImageView image1 = activity.likeLayout.findViewById(R.id.bt_video_detail_like_image);
        ImageView image2 = activity.likeIconLayout.findViewById(R.id.bt_video_detail_like_image2);

        if(liked) {
            image1.setImageDrawable(activity.getDrawable(R.drawable.bt_like_s));
            image2.setImageDrawable(activity.getDrawable(R.drawable.ic_article_like_pressed));
        } else {
            image1.setImageDrawable(activity.getDrawable(R.drawable.bt_like));
            image2.setImageDrawable(activity.getDrawable(R.drawable.article_like));
        }
    }

    /**
     * Same pattern as updateLikeIcons, applied to the two favorite images.
     */
    public static void updateFavoriteIcons(ProgramDetailActivity activity, boolean favorited) {
        activity.favorited = favorited;
        ImageView image1 = activity.favoriteLayout.findViewById(R.id.bt_video_detail_favorite_image);
        ImageView image2 = activity.favoriteIconLayout.findViewById(R.id.bt_video_detail_favorite_image2);

        if(favorited) {
            image1.setImageDrawable(activity.getDrawable(R.drawable.bt_favorite_s));
            image2.setImageDrawable(activity.getDrawable(R.drawable.ic_article_favorite_pressed));
        } else {
            image1.setImageDrawable(activity.getDrawable(R.drawable.bt_favorite));
            image2.setImageDrawable(activity.getDrawable(R.drawable.article_favorite));
        }
    }

    /**
     * Skipped for guests; otherwise it asks the server and passes the boolean result to
     * updateLikeIcons.
     */
    public final void loadLikeState() {
        if(!userSession.isLogin()) return;

        String url = "/info/is_my_wow/" + contentId;
        getPresenter().get(url, false, null, Boolean.class)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        updateLikeIcons(ProgramDetailActivity.this, (Boolean) o);
                    }
                });

    }

    /**
     * Same as loadLikeState but for favorites, posting the content id with type VIDEO.
     */
    public final void loadFavoriteState() {
        if(!userSession.isLogin()) return;

        HashMap<String, Object> params = new HashMap<>();
        params.put("resourceId", contentId);
        params.put("typeName", "VIDEO");
        getPresenter().post("/user/fav/is_my_favorite_v1.3", false, params, Boolean.class)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        updateFavoriteIcons(ProgramDetailActivity.this, (Boolean) o);
                    }
                });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 from the login screen means the user may now have like and favorite
        // state to show, so both are reloaded.
        if(requestCode == 100 && resultCode == 100) {
            loadFavoriteState();
            loadLikeState();
        }
        // 投屏
        if (requestCode ==300 && resultCode == 300){
            ToastUtils.show("投屏播放成功");
            LayoutInflater inflater = LayoutInflater.from(this);
            // The overlay fills the player with MATCH_PARENT in both directions and carries the
            // replay and exit buttons.
            View pausedCastView =inflater.inflate(R.layout.view_cast_pause,null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            player.addView(pausedCastView,params);
            Button btRePlay = pausedCastView.findViewById(R.id.bt_re_play);
            btRePlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ProgramDetailActivity.this, CourseCastScreenActivity.class);
                    String video_url = detail.mediaSrc;
                    intent.putExtra("video_url", video_url);
                    intent.putExtra("video_title", detail.title);

                    // Replay reopens the cast screen with request code 300, so its result comes
                    // back to this same branch.
                    startActivityForResult(intent, 300);
                }
            });

            Button btExitCast = pausedCastView.findViewById(R.id.bt_exit_cast);
            btExitCast.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exit removes the overlay, restarts local playback, shows the speed and cast
                    // items again and reports that casting stopped.
                    player.removeView(pausedCastView);
                    MLPlayer currentPlayer = (MLPlayer) Jzvd.CURRENT_JZVD;
                    if(player != null) {
                        player.startVideo();
                    }

                    speedBarItem.setVisibility(View.VISIBLE);
                    castBarItem.setVisibility(View.VISIBLE);

                    StatisticsReporter reporter = new StatisticsReporter(ProgramDetailActivity.this);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("buttonName", "video_cast_button");
                    params.put("operator", "关闭投屏");
                    params.put("resourceId", contentId);
                    params.put("resourceType", "video");
                    reporter.reportButtonClick(params);
                }
            });
            //播放倍速按钮隐藏
            speedBarItem.setVisibility(View.GONE);
            //播放投屏按钮隐藏
            castBarItem.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onPause() {
        super.onPause();

        // The position is read before releaseAllVideos runs, and a player in state 7 is saved as 0
        // instead.
        if(player != null) {
            long currentPosition = player.getCurrentPositionWhenPlaying();
            if(player.state == 7) {
                currentPosition = 0;
            }
            saveLastViewTime(currentPosition);
        }
        if(player != null) {
            MLPlayer.releaseAllVideos();
        }
    }

    /**
     * Sends progress in whole seconds, so 95500 ms becomes 95. It sends only for logged-in users
     * with a content id, and the response is ignored.
     */
    private void saveLastViewTime(long time) {
        UserPrefs prefs = new UserPrefs();
        if(contentId != null && prefs.isLogin()) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("infoId", contentId);
            params.put("progress", time / 1000);

            ApiRequest request = new ApiRequest<>();
            request.context = this;
            request.post("/info/update_play_progress", false, params, BaseBean.class)
                    .execute(new IgnoredBeanCallback());
        }
    }
}
