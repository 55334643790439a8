/*
 * Shows a single course's detail screen. The course id comes from the launch intent or from a
 * link's id query parameter. The course detail is fetched first and then the best-ratings list,
 * and bindCourseDetail builds the header, the authors, the price bar and the catalog from
 * courseDetail and bestRates. Three tabs appear twice, once in the scrolling header and once in a
 * sticky copy under the navigation bar, and switch one RecyclerView between the catalog adapter
 * and the paged ratings adapter. onStart attaches a player for the file last delivered by
 * CoursePlayEvent, and EventBus registration runs from onCreate to onDestroy.
 */
package com.miterix.PhoenixHealth.activity.discovery;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.promo.AutoScrollListener;
import app.promo.AutoScrollTask;
import app.promo.BannerController;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.other.SplashActivity;
import com.miterix.PhoenixHealth.adapter.CourseAuthorAdapter;
import com.miterix.PhoenixHealth.adapter.CourseContentAdapter;
import com.miterix.PhoenixHealth.adapter.CourseRatesAdapter;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.CourseDetailObject;
import com.miterix.PhoenixHealth.bean.CourseFileContentObject;
import com.miterix.PhoenixHealth.bean.CourseFileObject;
import com.miterix.PhoenixHealth.bean.CourseRatesObject;
import com.miterix.PhoenixHealth.bean.ShareConfigObject;
import com.miterix.PhoenixHealth.media.JZMediaAliyun;
import com.miterix.PhoenixHealth.media.MLPlayer;
import com.miterix.PhoenixHealth.utils.CacheUtils;
import com.miterix.PhoenixHealth.utils.CourseAuthorItemDecoration;
import com.miterix.PhoenixHealth.utils.DarkModeUtils;
import com.miterix.PhoenixHealth.utils.DisplayUtils;
import com.miterix.PhoenixHealth.utils.ImageLoadWebViewClient;
import com.miterix.PhoenixHealth.utils.JsBridge;
import com.miterix.PhoenixHealth.utils.MainActivityChecker;
import com.miterix.PhoenixHealth.utils.RoundedCornersTransform;
import com.miterix.PhoenixHealth.utils.SharedPrefs;
import com.miterix.PhoenixHealth.utils.StatusBarUtils;
import com.miterix.PhoenixHealth.utils.StudyProgressUpdater;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.view.BarButtonItem;
import com.miterix.PhoenixHealth.view.DragButtonView;
import com.miterix.PhoenixHealth.view.MLImageView;
import com.miterix.PhoenixHealth.view.NonScrollableRecyclerView;
import com.xiaomi.push.w0_2;

import event.CoursePlayEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

import java.text.Format;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import app.course.listeners.CourseAuthorClickListener;
import app.course.listeners.CourseContentScrollListener;
import app.course.listeners.CourseExitClickListener;
import app.course.listeners.CourseFavoriteClickListener;
import app.course.listeners.CourseFileOpenListener;
import app.course.listeners.CourseFooterClickListener;
import app.course.listeners.CourseFooterDelayedClickListener;
import app.course.listeners.CourseItemClickListener;
import app.course.listeners.CoursePlayerReleaseClickListener;
import app.course.listeners.CourseRatesActionListener;
import app.course.listeners.CourseContentRefreshCallback;
import app.course.listeners.CoursePlayClickListener;
import app.course.listeners.CourseShareConfigCallback;
import app.course.listeners.DispatchRunnable;
import app.course.listeners.OpenCourseRatesListener;
import app.course.listeners.OpenDoctorDetailListener;

import network.ResponseCallback;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles its own View.OnClickListener so that the three tab containers, in both the header and
 * the sticky copy, share the one onClick switch.
 */
public class CourseContentActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_FLAG = 0;

    public CourseContentAdapter adapter;
    /**
     * Comes from the "courseId" intent extra or from the link's id parameter, and is used in every
     * request path and as the key in the stored rating-prompt lists.
     */
    public String courseId;
    public RecyclerView recycler;
    public DragButtonView dragButton;
    /**
     * Null until the first detail request succeeds; bindCourseDetail, onClick and
     * applyTitleBarStyle all read it, so none of them may run before that response arrives.
     */
    public CourseDetailObject courseDetail;
    /**
     * Copied from courseDetail.mine on every bind. It swaps what the first two tabs show, picks
     * the bottom-bar buttons and stops refreshCourse from reloading.
     */
    public boolean mine;

    /**
     * Inflated once in initView, added hidden to content_layout and hidden again by hidePopup.
     */
    public View popupView;
    public View overlayView;
    public BarButtonItem shareItem;
    public boolean favorited;
    public BarButtonItem favoriteItem;

    public CourseAuthorAdapter authorAdapter;
    public View headerView;
    public View buyNoteView;
    /**
     * Sticky tab bar outside the list that mirrors stickyTabsView, the tab row inside headerView;
     * every tab change must update the indicators in both.
     */
    public View stickyTopView;
    public View stickyTabsView;
    public View bottomBarLayout;

    public ArrayList<CourseDetailObject.Author> authors;
    public RecyclerView authorRecyclerView;
    public ConstraintLayout authorLayout;
    /**
     * Starts empty and is replaced by courseDetail.fileList during binding, so it only holds
     * server data after the first bind.
     */
    public ArrayList<CourseFileContentObject> courseFiles = new ArrayList<>();
    public ShareConfigObject shareConfig;
    public int scrollOffset;
    public boolean titleHidden;
    public int firstItemHeight;

    public FrameLayout playerView;
    /**
     * Only hidePlayer clears this flag in the code here, and it runs its slide animation only
     * while the flag is true.
     */
    public boolean playerShown;

    public final UserPrefs userInfo = new UserPrefs();

    public int currentTab = 0;
    public CourseRatesAdapter ratesAdapter;
    /**
     * Ratings page number sent to loadRates; tab 3 resets it to 1, and loadRates treats page 1
     * differently when the result is empty.
     */
    public int ratesPage = 1;
    /**
     * Both lists are final, so the same instances stay shared with the adapters and get cleared or
     * filled in place rather than replaced.
     */
    public final ArrayList<CourseRatesObject> rates = new ArrayList<>();
    public final ArrayList<CourseRatesObject> bestRates = new ArrayList<>();

    public View descriptionContainer;
    public View catalogHeader;

    /**
     * Read for the "old_mode" flag, which selects larger text sizes and a shorter player, and for
     * the stored lists of course ids that have already been sent to the rating page.
     */
    public final SharedPrefs settings = new SharedPrefs(BaseApplication.appContext);

    /**
     * Sets up the navigation bar (back, favorite and share items) and the hidden overlay and
     * popup. Nothing here depends on courseDetail, so it can run before any network result.
     */
    @Override
    public final void initView() {
        StatusBarUtils.setLightStatusBar(this);
        addBackButton();

        favoriteItem = new BarButtonItem(this);
        favoriteItem.imageButton.setImageDrawable(getDrawable(R.drawable.ic_favorite_off));
        shareItem = new BarButtonItem(this);
        shareItem.imageButton.setImageDrawable(getDrawable(R.drawable.ic_share_on));
        navigationBar.addRightBarItem(favoriteItem);
        navigationBar.addRightBarItem(shareItem);

        dragButton = findViewById(R.id.drag_button);
        overlayView = findViewById(R.id.overlay);
        overlayView.setVisibility(View.GONE);

        // Inflated with a null parent and then added to content_layout, so its root layout params
        // are created by that RelativeLayout.
        popupView = LayoutInflater.from(this).inflate(R.layout.share_config_web_content, null);
        RelativeLayout contentLayout = findViewById(R.id.content_layout);
        contentLayout.addView(popupView);
        popupView.setVisibility(View.GONE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 100 and 200 (200 is the automatic rating prompt in bindCourseDetail) both
        // re-fetch the detail and the favorite state when the child returns result code 100, so
        // the bought or rated status gets refreshed.
        if (requestCode == 100 && resultCode == 100) {
            loadCourseDetail();
            loadFavoriteStatus();
        }
        if (requestCode == 200 && resultCode == 100) {
            loadCourseDetail();
            loadFavoriteStatus();
        }
    }

    @Override
    public final void onBackPressed() {
        // When no main activity is running, for example after the screen was opened straight from
        // a link, SplashActivity is started in a new task before this one finishes, so leaving
        // does not close the whole app.
        if (!MainActivityChecker.isMainActivityRunning(CourseContentActivity.this)) {
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        translucentTitle = true;
        setContentView(R.layout.course_content_layout);

        Intent intent = getIntent();
        // The extra takes priority; the link parameter is used only when the extra is missing. An
        // intent with no extra whose data carries id=42 ends up with courseId "42".
        courseId = intent.getStringExtra("courseId");

        Uri appLinkData = intent.getData();
        if (appLinkData != null) {
            String courseIdFromLink = appLinkData.getQueryParameter("id");
            if (courseId == null && courseIdFromLink != null) {
                courseId = courseIdFromLink;
            }
        }

        // Both requests start before EventBus registration and before any layout binding; the
        // results come back asynchronously and set courseDetail and the favorite icon.
        loadCourseDetail();
        loadFavoriteStatus();
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus no longer delivers refreshCourse or
        // onCoursePlayEvent to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Reads the file that onCoursePlayEvent last stored. With no file, or with an empty
        // fileUrl, the player is hidden instead.
        if (currentCourseFile != null && !TextUtils.isEmpty(currentCourseFile.fileUrl)) {
            // Play the media file associated with the course file using the MLPlayer.
            playerView = findViewById(R.id.player_layout);

            MLPlayer player;
            // A player that already exists (Jzvd.CURRENT_JZVD) is moved into this screen instead
            // of creating a second one, so playback from another screen continues here.
            if (Jzvd.CURRENT_JZVD != null) {
                // remember whether the current playback has already completed
                boolean autoComplete = Jzvd.CURRENT_JZVD.state == 7;
                MLPlayer.setCURRENTTYPE(0);

                player = (MLPlayer) MLPlayer.CURRENT_JZVD;
                player.setCourseFileObject(currentCourseFile);
                player.updateStartImage();

                // A View can have only one parent, so the shared player is detached from its old
                // container before addView; otherwise addView throws IllegalStateException.
                ViewParent viewParent = Jzvd.CURRENT_JZVD.getParent();
                if (viewParent != null) {
                    ((ViewGroup) viewParent).removeView(MLPlayer.CURRENT_JZVD);
                }

                playerView.removeAllViews();
                playerView.addView(MLPlayer.CURRENT_JZVD, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                // Posts the position the re-attached player reports, so re-entering the screen
                // saves progress in whole seconds.
                saveStudyProgress(player.getCurrentPositionWhenPlaying());

                // Releasing happens after the view is attached and the progress saved, so a player
                // that had finished is torn down while this screen keeps its container.
                if (autoComplete) {
                    MLPlayer.releaseAllVideos();
                }
            } else {
                MLPlayer.setCURRENTTYPE(0);
                // Fresh path: a new MLPlayer is bound to the current file and set up with
                // JZMediaAliyun as the media engine.
                player = new MLPlayer(this);
                player.setCourseFileObject(currentCourseFile);

                // For fileType "0" the URL gets the ali_audio_only=1 query parameter and is
                // wrapped in a JZDataSource; every other type passes the plain URL and an empty
                // title.
                if (currentCourseFile.fileType.equals("0")) {
                    String fileUrl = currentCourseFile.fileUrl + "?ali_audio_only=1";
                    player.setUp(new JZDataSource(fileUrl), 0, JZMediaAliyun.class);
                } else {
                    player.setUp(currentCourseFile.fileUrl, "", 0, JZMediaAliyun.class);
                }

                playerView.removeAllViews();
                playerView.addView(player, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
            // The cancel button of whichever player was chosen gets a listener that holds both
            // this activity and that player instance.
            ImageView closeButton = player.findViewById(R.id.cancel_button);
            closeButton.setOnClickListener(new CoursePlayerReleaseClickListener(this, player));

            // In old mode the player container's height is replaced by the value w0_2.f returns
            // for 60.0F; in normal mode the layout height stays as it is.
            if (settings.getBoolean("old_mode")) {
                RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
                rl.height = w0_2.f(this, 60.0F);
                playerView.setLayoutParams(rl);
            }
        } else {
            hidePlayer();
        }
    }

    /**
     * Does nothing when no course file is current. Otherwise it sends course id, file id and whole
     * seconds to StudyProgressUpdater with false and null as the last two arguments.
     */
    public final void saveStudyProgress(long lastPlayDuration) {
        if (currentCourseFile == null) return;
        // Milliseconds become seconds with integer division, so 125900 ms is sent as 125.
        int currentPosition = (int) lastPlayDuration / 1000;

        StudyProgressUpdater studyProgressUpdater = new StudyProgressUpdater(CourseContentActivity.this);
        studyProgressUpdater.updateStudyProgress(currentCourseFile.courserId, currentCourseFile.fileId,
                currentPosition, false, null);
    }

    /**
     * Delivered on the main thread; a null file is ignored, so the previous file stays current and
     * onStart keeps using it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoursePlayEvent(CoursePlayEvent event) {
        CourseFileObject courseFile = event.courseFileObject;
        if (courseFile != null) {
            currentCourseFile = courseFile;
        }
    }

    /**
     * Animates translationY to the value from w0_2.f(this, 0.0F) over 200 ms and clears
     * playerShown, so calling it again does nothing until the flag is set again.
     */
    public final void hidePlayer() {
        if (playerShown) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(playerView, "translationY", w0_2.f(this, 0.0F));
            animator.setDuration(200);
            animator.start();
            playerShown = false;
        }
    }

    public final void loadFavoriteStatus() {
        // Logged-out users skip the request, so the favorite icon keeps whatever initView or an
        // earlier call set.
        if (!userInfo.isLogin()) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("resourceId", courseId);
        params.put("typeName", "COURSE");
        // Posts resourceId and typeName COURSE and expects a Boolean, which setFavorited turns
        // into the field value and the matching icon.
        getPresenter().post("/user/fav/is_my_favorite_v1.3", false, params, Boolean.class).subscribe(new ResponseCallback() {
            @Override
            public final void onSuccess(Object result) {
                Boolean val = (Boolean) result;
                CourseContentActivity.setFavorited(CourseContentActivity.this, val);
            }
        });
    }

    /**
     * Two chained requests: the detail is stored first, then the best-ratings list for the same
     * course is requested. Its handler, CourseShareConfigCallback, gets the activity, whose
     * courseDetail is already set when that response arrives.
     */
    public final void loadCourseDetail() {
        String url = "/course/detail/" + courseId;
        getPresenter().get(url, true, null, CourseDetailObject.class).subscribe(new ResponseCallback() {
            @Override
            public final void onSuccess(Object result) {
                CourseDetailObject courseDetail = (CourseDetailObject) result;
                CourseContentActivity.this.courseDetail = courseDetail;

                CourseContentActivity activity = CourseContentActivity.this;
                String url = "/course/evaluate/best_list/" + activity.courseId;
                // Started only inside the detail success handler, so a failed detail request never
                // triggers the best-ratings request.
                activity.getPresenter().get(url, true, null, CourseRatesObject.class).subscribe(new CourseShareConfigCallback(activity));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCourse(String message) {
        // Any other message string is ignored, and a course the user already owns is not reloaded
        // when "refresh_course" is posted.
        if (message.equals("refresh_course") && !mine) {
            loadCourseDetail();
        }
    }

    /**
     * Binds every view from activity.courseDetail and activity.bestRates. It needs initView to
     * have run (favoriteItem, overlayView and dragButton are used) and courseDetail to be
     * non-null. It can run more than once, since the detail may be re-fetched, so it rebuilds the
     * adapters each time.
     */
    public static void bindCourseDetail(CourseContentActivity activity) {
        CourseDetailObject courseDetail = activity.courseDetail;
        activity.authors = courseDetail.authors;
        activity.mine = courseDetail.mine;

        activity.recycler = activity.findViewById(R.id.content_recycler);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        activity.recycler.setLayoutManager(layoutManager);

        activity.bottomBarLayout = activity.findViewById(R.id.bottom_bar);
        // The catalog adapter is built over the list courseFiles holds at this point, before the
        // reassignment from courseDetail.fileList further down.
        activity.adapter = new CourseContentAdapter(activity.courseFiles);
        activity.adapter.setOnItemClickListener(new CourseItemClickListener(activity));
        activity.ratesAdapter = new CourseRatesAdapter(activity.rates);
        // The ratings adapter gets a load-more listener and its load-more flags here, before any
        // ratings are loaded; loadRates later ends or completes each page through the same l()
        // object.
        activity.ratesAdapter.getLoadMoreModule().setOnLoadMoreListener(new CourseContentRefreshCallback(activity));
        activity.ratesAdapter.getLoadMoreModule().setEnableLoadMore(true);
        activity.ratesAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        activity.ratesAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        activity.ratesAdapter.itemListener = new CourseRatesActionListener(activity);

        activity.recycler.setAdapter(activity.adapter);

        // Inflated with the recycler's parent only for layout params (attach false), because the
        // header is handed to the adapter rather than added to the parent.
        activity.headerView = activity.getLayoutInflater().inflate(R.layout.course_content_header_layout, (ViewGroup) activity.recycler.getParent(), false);
        activity.stickyTabsView = activity.headerView.findViewById(R.id.content_header_tabs_container);
        LinearLayout tab1 = activity.stickyTabsView.findViewById(R.id.content_tab_1);
        LinearLayout tab2 = activity.stickyTabsView.findViewById(R.id.content_tab_2);
        LinearLayout tab3 = activity.stickyTabsView.findViewById(R.id.content_tab_3);
        tab1.setOnClickListener(activity);
        tab2.setOnClickListener(activity);
        tab3.setOnClickListener(activity);

        activity.adapter.addHeaderView(activity.headerView);

        activity.buyNoteView = activity.getLayoutInflater().inflate(R.layout.course_buy_note_layout, (ViewGroup) activity.recycler.getParent(), false);
        activity.adapter.addFooterView(activity.buyNoteView);
        if (courseDetail.mine) {
            activity.buyNoteView.setVisibility(View.GONE);
        } else {
            activity.buyNoteView.setVisibility(View.VISIBLE);
        }
        TextView buyNoteTitleView = activity.buyNoteView.findViewById(R.id.buy_note_header_title);
        if (activity.courseDetail.freeNow) {
            buyNoteTitleView.setText("课程说明");
        } else {
            buyNoteTitleView.setText("购买须知");
        }

        // Sticky copy of the tab bar. Its top margin is the status-bar height plus the
        // navigation-bar height, e.g. 24 + 56 = 80 px.
        activity.stickyTopView = activity.findViewById(R.id.content_header_tabs_container_sticky_top);

        // Place the sticky tabs below the status bar and the navigation bar.
        ViewGroup.MarginLayoutParams paddingLayoutParams =
                (RelativeLayout.LayoutParams) activity.stickyTopView.getLayoutParams();
        // getDimension returns a float in pixels, and intValue truncates it, so 56.7 becomes 56.
        int topMargin = Float.valueOf(activity.getResources().getDimension(R.dimen.top_navigation_bar_height)).intValue();
        paddingLayoutParams.setMargins(0, DisplayUtils.getStatusBarHeight() + topMargin, 0, 0);
        activity.stickyTopView.setLayoutParams(paddingLayoutParams);

        // Both copies of the tabs send clicks to the same onClick, which keeps their indicators in
        // sync.
        tab1 = activity.stickyTopView.findViewById(R.id.content_tab_1);
        tab2 = activity.stickyTopView.findViewById(R.id.content_tab_2);
        tab3 = activity.stickyTopView.findViewById(R.id.content_tab_3);
        tab1.setOnClickListener(activity);
        tab2.setOnClickListener(activity);
        tab3.setOnClickListener(activity);

        activity.authorLayout = activity.headerView.findViewById(R.id.course_content_header_author_container);
        activity.authorRecyclerView = activity.authorLayout.findViewById(R.id.course_content_header_author_list);
        ConstraintLayout singleAuthorLayout = activity.authorLayout.findViewById(R.id.header_single_author_layout);
        TextView singleAuthorIntroduction = singleAuthorLayout.findViewById(R.id.single_doctor_description);
        if (activity.courseDetail.mine) {
            singleAuthorIntroduction.setVisibility(View.GONE);
        } else {
            singleAuthorIntroduction.setVisibility(View.VISIBLE);
        }

        // The scroll listener gets the same LinearLayoutManager instance that was set on the
        // recycler above.
        activity.recycler.clearOnScrollListeners();
        activity.recycler.addOnScrollListener(new CourseContentScrollListener(activity, layoutManager));

        Button reviewButton = activity.bottomBarLayout.findViewById(R.id.course_content_buy_button);
        reviewButton.setOnClickListener(new CoursePlayClickListener(activity));
        Button rateButton = activity.bottomBarLayout.findViewById(R.id.course_content_rate_button);
        rateButton.setOnClickListener(new OpenCourseRatesListener(activity));
        activity.headerView.findViewById(R.id.header_single_author_layout).setOnClickListener(new OpenDoctorDetailListener(activity));
        activity.favoriteItem.setOnClickListener(new CourseFavoriteClickListener(activity));
        activity.overlayView.setOnClickListener(new CourseFooterClickListener(activity));

        TextView headerCourseTabLeft = activity.headerView.findViewById(R.id.course_content_header_tabs_left);
        TextView headerCourseTabCenter = activity.headerView.findViewById(R.id.course_content_header_tabs_center);
        TextView headerCourseTabRight = activity.headerView.findViewById(R.id.course_content_header_tabs_right);
        TextView topCourseTabLeft = activity.stickyTopView.findViewById(R.id.course_content_header_tabs_left);
        TextView topCourseTabCenter = activity.stickyTopView.findViewById(R.id.course_content_header_tabs_center);
        TextView topCourseTabRight = activity.stickyTopView.findViewById(R.id.course_content_header_tabs_right);
        TextView headerCourseAddition = activity.headerView.findViewById(R.id.course_content_header_addition);
        // overlay menu item
        TextView shareConfigTitleView = activity.overlayView.findViewById(R.id.share_config_title);
        // Uses the activity's own SharedPrefs instance, so the same "old_mode" flag drives every
        // text size below.
        SharedPrefs settings = activity.settings;
        if (settings.getBoolean("old_mode")) {
            headerCourseTabLeft.setTextSize(18);
            headerCourseTabCenter.setTextSize(18);
            headerCourseTabRight.setTextSize(18);
            topCourseTabLeft.setTextSize(18);
            topCourseTabCenter.setTextSize(18);
            topCourseTabRight.setTextSize(18);
            headerCourseAddition.setTextSize(14);
            shareConfigTitleView.setTextSize(16);
        } else {
            headerCourseTabLeft.setTextSize(16);
            headerCourseTabCenter.setTextSize(16);
            headerCourseTabRight.setTextSize(16);
            topCourseTabLeft.setTextSize(16);
            topCourseTabCenter.setTextSize(16);
            topCourseTabRight.setTextSize(16);
            headerCourseAddition.setTextSize(13);
            shareConfigTitleView.setTextSize(14);
        }

        // The labels of the first two tabs swap with ownership. onClick follows the same rule: for
        // owners tab 1 shows the catalog, for others it shows the description and buy note.
        if (activity.courseDetail.mine) {
            headerCourseTabLeft.setText("课程目录");
            headerCourseTabCenter.setText("课程介绍");
            topCourseTabLeft.setText("课程目录");
            topCourseTabCenter.setText("课程介绍");
        } else {
            headerCourseTabLeft.setText("课程介绍");
            headerCourseTabCenter.setText("课程目录");
            topCourseTabLeft.setText("课程介绍");
            topCourseTabCenter.setText("课程目录");
        }

        // Marks only the file whose courseFileId equals lastStudyFileId. With a null
        // lastStudyFileId every file gets lastStudy false, and a file without an id would throw
        // inside equals.
        activity.courseFiles = activity.courseDetail.fileList;
        for (int i = 0; i < activity.courseFiles.size(); i++) {
            CourseFileContentObject item = activity.courseFiles.get(i);
            if (courseDetail.lastStudyFileId == null) {
                item.lastStudy = false;
            } else {
                if (item.courseFileId.equals(courseDetail.lastStudyFileId)) {
                    item.lastStudy = true;
                } else {
                    item.lastStudy = false;
                }
            }
        }

        activity.adapter.studyMode = activity.mine;
        // courseFiles must hold at least one file here; get(0) throws IndexOutOfBoundsException on
        // an empty fileList.
        CourseFileContentObject courseObject = activity.courseFiles.get(0);

        // If user study the course, show catalog
        if (courseDetail.mine) {
            // Only owners get the file list passed on at bind time; non-owners start on the
            // description tab and get the list when they switch to tab 2.
            activity.adapter.setList(activity.courseFiles);
        }

        // Header view
        MLImageView detailImageView = activity.headerView.findViewById(R.id.course_content_header_image);
        TextView titleView = activity.headerView.findViewById(R.id.course_content_header_title);
        TextView descriptionView = activity.headerView.findViewById(R.id.course_content_header_description);

        View priceTagContainer = activity.headerView.findViewById(R.id.course_content_header_price_container);
        TextView priceTagView = priceTagContainer.findViewById(R.id.course_content_header_price);

        View singleAuthorContainer = activity.headerView.findViewById(R.id.header_single_author_layout);
        ImageView singleImageView = singleAuthorContainer.findViewById(R.id.single_author_image);
        TextView singleDoctorNameView = singleAuthorContainer.findViewById(R.id.single_doctor_name);
        TextView singleHospitalView = singleAuthorContainer.findViewById(R.id.single_author_hospital);
        TextView singleDoctorDescriptionView = singleAuthorContainer.findViewById(R.id.single_doctor_description);

        TextView studyCountView = activity.headerView.findViewById(R.id.course_content_header_study_count);

        activity.descriptionContainer = activity.headerView.findViewById(R.id.course_content_header_html_content);
        WebView descriptionWebView = activity.descriptionContainer.findViewById(R.id.description_content);

        activity.catalogHeader = activity.headerView.findViewById(R.id.catalog_header_addition);
        TextView catalogCountView = activity.catalogHeader.findViewById(R.id.course_content_header_addition);

        View brandContainer = activity.headerView.findViewById(R.id.course_content_header_fd_container);

        if (settings.getBoolean("old_mode")) {
            titleView.setTextSize(22);
            priceTagView.setTextSize(17);
            descriptionView.setTextSize(17);
            studyCountView.setTextSize(17);
            singleDoctorNameView.setTextSize(19);
            singleHospitalView.setTextSize(16);
            singleDoctorDescriptionView.setTextSize(17);
        } else {
            titleView.setTextSize(20);
            priceTagView.setTextSize(14);
            descriptionView.setTextSize(15);
            studyCountView.setTextSize(15);
            singleDoctorNameView.setTextSize(17);
            singleHospitalView.setTextSize(15);
            singleDoctorDescriptionView.setTextSize(15);
        }

        // Keeps a 375:254 image shape at full screen width; a 1080 px wide screen gives a height
        // of 1080 * 254 / 375 = 731 px after integer division.
        ViewGroup.LayoutParams imageLayoutParams = (ConstraintLayout.LayoutParams) detailImageView.getLayoutParams();
        imageLayoutParams.height = DisplayUtils.getScreenWidth() * 254 / 375;
        imageLayoutParams.width = DisplayUtils.getScreenWidth();
        detailImageView.setLayoutParams(imageLayoutParams);

        String detailImagePath = activity.courseDetail.detailImagePath;
        detailImageView.loadResizedImage(DisplayUtils.getScreenWidth(), 0, detailImagePath);

        titleView.setText(courseDetail.courseTitle);
        descriptionView.setText(courseDetail.courseBriefDesc);

        String studyCountText = courseDetail.studyCount + "人学习";
        studyCountView.setText(studyCountText);

        // The free label and green style need both freeNow and a non-empty freeDesc; a free course
        // with an empty freeDesc still shows the paid label. A null freeDesc would throw at equals
        // when freeNow is true.
        if (activity.courseDetail.freeNow && !activity.courseDetail.freeDesc.equals("")) {
            priceTagView.setText(courseDetail.freeDesc);
            priceTagView.setTextColor(Color.parseColor("#FF12DDF0"));
            priceTagView.setBackground(activity.getDrawable(R.drawable.price_tag_background_green));
        } else {
            priceTagView.setText("付费");
            priceTagView.setTextColor(Color.parseColor("#C8964B"));
            priceTagView.setBackground(activity.getDrawable(R.drawable.price_tag_background));
        }

        // No authors hides the whole author block; exactly one shows the single-author card; two
        // or more show a horizontal list.
        if (activity.courseDetail.authors.size() == 0) {
            activity.authorLayout.setVisibility(View.GONE);
        } else if (activity.courseDetail.authors.size() == 1) {
            singleAuthorContainer.setVisibility(View.VISIBLE);
            activity.authorRecyclerView.setVisibility(View.GONE);

            CourseDetailObject.Author author = activity.courseDetail.authors.get(0);

            singleAuthorContainer.setVisibility(View.VISIBLE);
            // Loads the author's doctorImgUrl into singleImageView with RoundedCornersTransform(8)
            // through the Glide request builder.
            Glide.with(activity)
                    .load(author.doctorImgUrl)
                    .apply(new RequestOptions().transform(new RoundedCornersTransform(8)))
                    .into(singleImageView);

            singleDoctorNameView.setText(author.doctorName);
            singleHospitalView.setText(author.hospital);
            singleDoctorDescriptionView.setText(author.doctorIntroduction);
            if (DarkModeUtils.isSystemDarkMode(activity)) {
                singleDoctorDescriptionView.setTextColor(Color.parseColor("#999999"));
            }
        } else {
            singleAuthorContainer.setVisibility(View.GONE);
            activity.authorRecyclerView.setVisibility(View.VISIBLE);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            activity.authorRecyclerView.setLayoutManager(linearLayoutManager);

            if (activity.courseDetail.mine) {
                // The item layout depends on ownership, and the owner flag also hides the
                // introductions in the list.
                activity.authorAdapter = new CourseAuthorAdapter(R.layout.authors_recycler_layout2, activity.authors);
            } else {
                activity.authorAdapter = new CourseAuthorAdapter(R.layout.authors_recycler_layout, activity.authors);
            }
            activity.authorAdapter.hideIntroduction = activity.mine;
            activity.authorRecyclerView.setAdapter(activity.authorAdapter);

            // The check keeps repeated binds of the same author RecyclerView from stacking a
            // second CourseAuthorItemDecoration and doubling the spacing.
            if (activity.authorRecyclerView.getItemDecorationCount() == 0) {
                activity.authorRecyclerView.addItemDecoration(new CourseAuthorItemDecoration());
            }

            activity.authorAdapter.setOnItemClickListener(new CourseAuthorClickListener(activity));
        }

        RelativeLayout evalContainer = activity.headerView.findViewById(R.id.course_content_header_rates_container);

        // The score block needs isShowScore "1" and at least one best rating; otherwise it stays
        // hidden. A null isShowScore would throw here.
        if (activity.courseDetail.isShowScore.equals("1") && activity.bestRates.size() > 0) {
            evalContainer.setVisibility(View.VISIBLE);
            TextView averageScoreView = evalContainer.findViewById(R.id.rates_average_score);
            averageScoreView.setText(activity.courseDetail.score);

            ArrayList<ImageView> starViews = new ArrayList<>();
            // The star views are found by building the ids star_1 to star_5 at runtime with
            // getIdentifier, so the layout must define all five ids.
            for (int i = 1; i <= 5; i++) {
                ImageView starView = evalContainer.findViewById(
                        evalContainer.getResources().getIdentifier(
                                "star_" + i,
                                "id",
                                evalContainer.getContext().getPackageName()
                        )
                );
                starViews.add(starView);
            }

            // courseDetail.score must parse as a number, or parseDouble throws
            // NumberFormatException.
            double averageScore = Double.parseDouble(activity.courseDetail.score);
            // Star i is lit while i < score, so a partial score rounds up. A score of 3.5 lights
            // indices 0 to 3, which is four stars; 0 lights none and 5 lights all five.
            for (int i = 0; i < starViews.size(); i++) {
                ImageView starView = starViews.get(i);
                if (i < averageScore) {
                    starView.setImageDrawable(activity.getDrawable(R.drawable.ic_star_on));
                } else {
                    starView.setImageDrawable(activity.getDrawable(R.drawable.ic_star_off));
                }
            }

            //initialize banner (recyclerview auto scroll)
            NonScrollableRecyclerView mRecyclerView = evalContainer.findViewById(R.id.rates_banner_recyclerview);
            BannerController mBannerController = new BannerController(activity, mRecyclerView);
            // Copies the best ratings and adds the first one again at the end, so A, B, C become
            // A, B, C, A in the banner list; the bestRates list itself is not changed.
            ArrayList<CourseRatesObject> testList = new ArrayList<>(activity.bestRates);
            if (!activity.bestRates.isEmpty()) {
                testList.add(activity.bestRates.get(0));
            }

            BannerController.BannerAdapter bannerAdapter = new BannerController.BannerAdapter(testList);
            RecyclerView recyclerview = mBannerController.recyclerView;
            recyclerview.setAdapter(bannerAdapter);
            recyclerview.addOnScrollListener(new AutoScrollListener(mBannerController, testList));
            AutoScrollTask mAutoScrollTask = new AutoScrollTask(mBannerController);
            // The first automatic scroll runs 3000 ms after binding, posted on the
            // BannerController's own handler.
            mBannerController.handler.postDelayed(mAutoScrollTask, 3000L);

            evalContainer.setOnClickListener(new CourseFooterDelayedClickListener(activity));
        } else {
            evalContainer.setVisibility(View.GONE);
        }

        View htmlDescriptionHint = activity.descriptionContainer.findViewById(R.id.course_content_header_html_description_header);

        if (activity.courseDetail.mine) {
            htmlDescriptionHint.setVisibility(View.GONE);
        } else {
            htmlDescriptionHint.setVisibility(View.VISIBLE);
        }

        // With a null or empty description the container is hidden; otherwise the HTML is wrapped
        // by CacheUtils and loaded with no base URL.
        if (!(activity.courseDetail.courseDescription == null || activity.courseDetail.courseDescription.equals(""))) {
            descriptionWebView.loadDataWithBaseURL(null,
                    CacheUtils.wrapHtmlContent(activity.courseDetail.courseDescription),
                    "text/html", "utf-8", null);
            activity.descriptionContainer.setVisibility(View.VISIBLE);
            // The JsBridge object is exposed to the page's JavaScript under the name imagelistner,
            // and image loading goes through ImageLoadWebViewClient.
            descriptionWebView.addJavascriptInterface(new JsBridge(activity), "imagelistner");
            descriptionWebView.setWebViewClient(new ImageLoadWebViewClient());
        } else {
            activity.descriptionContainer.setVisibility(View.GONE);
        }

        String catalogCount;

        // Builds the catalog summary from the planned lecture count and the uploaded count. With
        // courseNum 10, courseFileCount 6 and no note it shows 共10讲/已更新6讲 followed by a space;
        // with equal counts the completed wording is used and the note, when present, is added
        // after a space.
        if (activity.courseDetail.courseNote != null) {
            if (activity.courseDetail.courseNum == activity.courseDetail.courseFileCount) {
                catalogCount = "共" + activity.courseDetail.courseNum + "讲" + "/" + "已完结" + " " + activity.courseDetail.courseNote;
            } else {
                catalogCount = "共" + activity.courseDetail.courseNum + "讲" + "/" + "已更新" + activity.courseDetail.courseFileCount + "讲" + " " + activity.courseDetail.courseNote;
            }
        } else {
            if (activity.courseDetail.courseNum == activity.courseDetail.courseFileCount) {
                catalogCount = "共" + activity.courseDetail.courseNum + "讲" + "/" + "已完结";
            } else {
                catalogCount = "共" + activity.courseDetail.courseNum + "讲" + "/" + "已更新" + activity.courseDetail.courseFileCount + "讲" + " ";
            }
        }
        catalogCountView.setText(catalogCount);

        View lastStudyView = activity.catalogHeader.findViewById(R.id.recent_course_content_image);
        View lastStudyTitleView = activity.catalogHeader.findViewById(R.id.last_study_layout);

        // Both null and "0" mean there is no last-studied file, and the resume row is hidden.
        if (activity.courseDetail.lastStudyFileId == null || activity.courseDetail.lastStudyFileId.equals("0")) {
            lastStudyView.setVisibility(View.GONE);
            lastStudyTitleView.setVisibility(View.GONE);
        } else {
            CourseFileContentObject lastStudyFile = null;
            // The loop has no break, so when several files share the id the last match wins. When
            // nothing matches, the resume row stays hidden.
            for (CourseFileContentObject item : activity.courseDetail.fileList) {
                if (item.courseFileId.equals(activity.courseDetail.lastStudyFileId)) {
                    lastStudyFile = item;
                }
            }
            if (lastStudyFile != null) {
                lastStudyView.setVisibility(View.VISIBLE);
                lastStudyTitleView.setVisibility(View.VISIBLE);

                CourseFileOpenListener lastStudyListener = new CourseFileOpenListener(activity, lastStudyFile);
                lastStudyView.setOnClickListener(lastStudyListener);
                lastStudyTitleView.setOnClickListener(lastStudyListener);
                TextView lastStudyTextView = lastStudyTitleView.findViewById(R.id.last_study_file);
                String lastStudyFileTitle = "上次学到：" + lastStudyFile.fileTitle;
                lastStudyTextView.setText(lastStudyFileTitle);
            } else {
                lastStudyView.setVisibility(View.GONE);
                lastStudyTitleView.setVisibility(View.GONE);
            }
        }

        // Sets the starting visibility for the first tab, using the same owner rule onClick
        // applies to tab 1, and overrides the description visibility set above.
        if (activity.courseDetail.mine) {
            activity.catalogHeader.setVisibility(View.VISIBLE);
            activity.descriptionContainer.setVisibility(View.GONE);
        } else {
            activity.catalogHeader.setVisibility(View.GONE);
            activity.descriptionContainer.setVisibility(View.VISIBLE);
        }

        // Special courses hide the price tag; the bottom bar is adjusted for them further down.
        if (activity.courseDetail.specialCourse == 1) {
            priceTagContainer.setVisibility(View.GONE);
        }

        TextView buttonTextView = activity.dragButton.findViewById(R.id.drag_button_text);
        // Chooses the share button text: free, non-special courses get the "send free to a friend"
        // wording, everything else the plain share wording.
        if (activity.courseDetail.freeNow && activity.courseDetail.specialCourse != 1) {
            buttonTextView.setText("免费送好友");
        } else {
            buttonTextView.setText("分享给好友");
        }

        if (settings.getBoolean("old_mode")) {
            buttonTextView.setTextSize(16);
        } else {
            buttonTextView.setTextSize(14);
        }

        String category = activity.courseDetail.courseCategory;
        // The logo needs the FAMOUS_DOCTOR category and a logo URL. With exactly one author the
        // author block's margins are also reset to 0.
        if (category != null && category.equals("FAMOUS_DOCTOR") && activity.courseDetail.famousDoctorLogoUrl != null) {
            MLImageView brandImageView = brandContainer.findViewById(R.id.fd_logo);
            brandContainer.setVisibility(View.VISIBLE);
            brandContainer.bringToFront();

            String brandLogo = activity.courseDetail.famousDoctorLogoUrl;
            brandImageView.loadResizedImage(DisplayUtils.getScreenWidth(), 0, brandLogo);

            if (activity.courseDetail.authors.size() == 1) {
                ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) activity.authorLayout.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                activity.authorLayout.setLayoutParams(layoutParams);
            }
        } else {
            brandContainer.setVisibility(View.GONE);
        }

        // The buy note WebView is filled only when courseBuyNote has text; otherwise it keeps
        // whatever it held before.
        if (activity.courseDetail.courseBuyNote != null &&
                !activity.courseDetail.courseBuyNote.equals("")) {
            WebView tipWebView = activity.buyNoteView.findViewById(R.id.tip_content);
            tipWebView.loadDataWithBaseURL(null,
                    CacheUtils.wrapHtmlContent(activity.courseDetail.courseBuyNote),
                    "text/html", "utf-8", null);
            tipWebView.addJavascriptInterface(new JsBridge(activity), "imagelistner");
            tipWebView.setWebViewClient(new ImageLoadWebViewClient());
        }

        activity.bottomBarLayout.setVisibility(View.VISIBLE);
        TextView currentPriceView = activity.bottomBarLayout.findViewById(R.id.course_content_current_price);
        TextView previousPriceView = activity.bottomBarLayout.findViewById(R.id.course_content_previous_price);
        Button buyButton = activity.bottomBarLayout.findViewById(R.id.course_content_buy_button);
        Format format = NumberFormat.getInstance();

        if (settings.getBoolean("old_mode")) {
            currentPriceView.setTextSize(24);
            previousPriceView.setTextSize(18);
            buyButton.setTextSize(19);
        } else {
            currentPriceView.setTextSize(22);
            previousPriceView.setTextSize(16);
            buyButton.setTextSize(17);
        }

        // NumberFormat.getInstance uses the default locale, so 1299.5 prints as 1,299.5 in an
        // English locale. A null price shows ¥0.
        if (activity.courseDetail.price != null) {
            currentPriceView.setText("¥" + format.format(activity.courseDetail.price));
        } else {
            currentPriceView.setText("¥" + 0);
        }

        // The crossed-out old price is set only when it is non-null and not 0. The STRIKE_THRU flag
        // replaces the paint's other flags with anti-alias plus strike-through.
        if (activity.courseDetail.crossedPrice != null) {
            if (activity.courseDetail.crossedPrice.doubleValue() != 0) {
                previousPriceView.setText("￥" + format.format(activity.courseDetail.crossedPrice));
                previousPriceView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        // Owners see no prices and do see the rating button, whose label depends on hasEvaluate.
        // Non-owners get an INVISIBLE rating button, which still takes up its space.
        if (activity.mine) {
            // The owner's button label depends on the type of the first file in the list: type "2"
            // shows claimed or bought, any other type shows the study label.
            if (activity.courseFiles.get(0).fileType.equals("2")) {
                if (activity.courseDetail.freeNow) {
                    buyButton.setText("已领取");
                } else {
                    buyButton.setText("已购买");
                }
            } else {
                buyButton.setText("学习课程");
            }
            if (activity.courseDetail.hasEvaluate.equals("1")) {
                rateButton.setText("我的评分");
            } else {
                rateButton.setText("去评分");
            }
            currentPriceView.setVisibility(View.GONE);
            previousPriceView.setVisibility(View.GONE);
            rateButton.setVisibility(View.VISIBLE);
        } else {
            rateButton.setVisibility(View.INVISIBLE);
            if (activity.courseDetail.freeNow) {
                buyButton.setText("免费领取");
                currentPriceView.setVisibility(View.GONE);
                previousPriceView.setVisibility(View.GONE);
            } else {
                currentPriceView.setVisibility(View.VISIBLE);
                previousPriceView.setVisibility(View.VISIBLE);
                buyButton.setText("立即购买");
            }
        }

        //special course
        if (activity.courseDetail.specialCourse == 1) {
            // Runs after the owner and non-owner branches and overrides them for special courses:
            // the crossed price becomes the current price and the old-price view is hidden.
            if (activity.courseDetail.crossedPrice != null) {
                currentPriceView.setText("¥" + format.format(activity.courseDetail.crossedPrice));
            }
            previousPriceView.setVisibility(View.INVISIBLE);
            // Logged-out users always get the buy label. Logged-in non-owners get
            // specialCourseDesc. Logged-in owners keep the label set above.
            if (!activity.userInfo.isLogin()) {
                buyButton.setText("立即购买");
            } else if (activity.userInfo.isLogin() && !activity.mine) {
                buyButton.setText(activity.courseDetail.specialCourseDesc);
            }
        }

        TextView reviewTextView = activity.stickyTopView.findViewById(R.id.course_content_header_tabs_right);
        TextView headerReviewTextView = activity.stickyTabsView.findViewById(R.id.course_content_header_tabs_right);
        reviewTextView.setText("课程评价");
        headerReviewTextView.setText("课程评价");
        // Binding always starts with indicator 1 shown and indicators 2 and 3 hidden, in both the
        // header and the sticky copy.
        View headerTab1 = activity.stickyTabsView.findViewById(R.id.tab_indicator_1);
        View headerTab2 = activity.stickyTabsView.findViewById(R.id.tab_indicator_2);
        View headerTab3 = activity.stickyTabsView.findViewById(R.id.tab_indicator_3);
        View topTab1 = activity.stickyTopView.findViewById(R.id.tab_indicator_1);
        View topTab2 = activity.stickyTopView.findViewById(R.id.tab_indicator_2);
        View topTab3 = activity.stickyTopView.findViewById(R.id.tab_indicator_3);
        headerTab1.setVisibility(View.VISIBLE);
        headerTab2.setVisibility(View.INVISIBLE);
        headerTab3.setVisibility(View.INVISIBLE);
        topTab1.setVisibility(View.VISIBLE);
        topTab2.setVisibility(View.INVISIBLE);
        topTab3.setVisibility(View.INVISIBLE);

        // Open the rating page once per course; the ids already shown are stored joined by "|".
        if (activity.courseDetail.mine && activity.courseDetail.studyAll.equals("1") &&
                activity.courseDetail.hasEvaluate.equals("0")) {
            String ratedList = settings.getString("CourseDetailRatedList", null);
            if (ratedList == null || !("|" + ratedList + "|").contains("|" + activity.courseId + "|")) {
                // 跳转到课程评分
                Intent intent = new Intent(activity, CourseRatesActivity.class);
                intent.putExtra("courseId", activity.courseId);
                intent.putExtra("sendPosition", "CourseContentGuide");
                // Request code 200 comes back to onActivityResult, which reloads the detail when
                // the rating screen returns result 100. The id is stored right after launching, so
                // the prompt does not run again on the next bind.
                activity.startActivityForResult(intent, 200);
                if (ratedList == null) {
                    ratedList = activity.courseId;
                } else {
                    ratedList = ratedList + "|" + activity.courseId;
                }
                settings.putString("CourseDetailRatedList", ratedList);
            }
        } else if (activity.courseDetail.mine) {
            // Owners who have not finished but have studied at least 50 (studyProcess) and not
            // rated yet get one earlier prompt, tracked under a separate key, so a course can
            // prompt once here and once more when finished.
            if (activity.courseDetail.studyProcess >= 50 && activity.courseDetail.hasEvaluate.equals("0")) {
                String ratedList = settings.getString("CourseDetailRatedListFirst", null);
                if (ratedList == null || !("|" + ratedList + "|").contains("|" + activity.courseId + "|")) {
                    // 跳转到课程评分
                    Intent intent = new Intent(activity, CourseRatesActivity.class);
                    intent.putExtra("courseId", activity.courseId);
                    intent.putExtra("sendPosition", "CourseContentGuide");
                    activity.startActivityForResult(intent, 200);
                    if (ratedList == null) {
                        ratedList = activity.courseId;
                    } else {
                        ratedList = ratedList + "|" + activity.courseId;
                    }
                    settings.putString("CourseDetailRatedListFirst", ratedList);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        View headerTab1 = stickyTabsView.findViewById(R.id.tab_indicator_1);
        View headerTab2 = stickyTabsView.findViewById(R.id.tab_indicator_2);
        View headerTab3 = stickyTabsView.findViewById(R.id.tab_indicator_3);
        View topTab1 = stickyTopView.findViewById(R.id.tab_indicator_1);
        View topTab2 = stickyTopView.findViewById(R.id.tab_indicator_2);
        View topTab3 = stickyTopView.findViewById(R.id.tab_indicator_3);

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recycler.getLayoutManager();
        int pos = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        View firstVisibleView = recycler.getChildAt(0);
        // With no children the offset is 0; otherwise it is the first child's top in pixels, e.g.
        // -120 when it is scrolled 120 px under the top edge.
        int offset = (firstVisibleView != null) ? firstVisibleView.getTop() : 0;
        switch (v.getId()) {
            case R.id.content_tab_1:
                headerTab1.setVisibility(View.VISIBLE);
                headerTab2.setVisibility(View.INVISIBLE);
                headerTab3.setVisibility(View.INVISIBLE);
                topTab1.setVisibility(View.VISIBLE);
                topTab2.setVisibility(View.INVISIBLE);
                topTab3.setVisibility(View.INVISIBLE);

                overlayView.setVisibility(View.GONE);

                // Tabs 1 and 2 put the catalog adapter back and make sure it holds the header,
                // because tab 3 may have moved headerView to the ratings adapter.
                recycler.setAdapter(adapter);
                ratesAdapter.removeAllHeaderView();
                if (!adapter.hasHeaderLayout()) {
                    adapter.addHeaderView(headerView);
                }

                if (courseDetail.mine) {
                    descriptionContainer.setVisibility(View.GONE);
                    catalogHeader.setVisibility(View.VISIBLE);
                    adapter.setList(courseFiles);
                    buyNoteView.setVisibility(View.GONE);
                } else {
                    descriptionContainer.setVisibility(View.VISIBLE);
                    catalogHeader.setVisibility(View.GONE);
                    adapter.setList(new ArrayList<>());
                    buyNoteView.setVisibility(View.VISIBLE);
                }
                // Position and offset go to a runnable posted on the recycler, so it runs in a
                // later main-thread pass, after the adapter swap.
                recycler.post(new DispatchRunnable(this, pos, offset, 0));
                break;
            case R.id.content_tab_2:
                headerTab1.setVisibility(View.INVISIBLE);
                headerTab2.setVisibility(View.VISIBLE);
                headerTab3.setVisibility(View.INVISIBLE);
                topTab1.setVisibility(View.INVISIBLE);
                topTab2.setVisibility(View.VISIBLE);
                topTab3.setVisibility(View.INVISIBLE);

                overlayView.setVisibility(View.GONE);

                recycler.setAdapter(adapter);
                ratesAdapter.removeAllHeaderView();
                if (!adapter.hasHeaderLayout()) {
                    adapter.addHeaderView(headerView);
                }

                if (courseDetail.mine) {
                    descriptionContainer.setVisibility(View.VISIBLE);
                    catalogHeader.setVisibility(View.GONE);
                    adapter.setList(new ArrayList<>());
                } else {
                    descriptionContainer.setVisibility(View.GONE);
                    catalogHeader.setVisibility(View.VISIBLE);
                    adapter.setList(courseFiles);
                }
                buyNoteView.setVisibility(View.GONE);
                recycler.post(new DispatchRunnable(this, pos, offset, 0));
                break;
            case R.id.content_tab_3:
                headerTab1.setVisibility(View.INVISIBLE);
                headerTab2.setVisibility(View.INVISIBLE);
                headerTab3.setVisibility(View.VISIBLE);
                topTab1.setVisibility(View.INVISIBLE);
                topTab2.setVisibility(View.INVISIBLE);
                topTab3.setVisibility(View.VISIBLE);

                // Each visit to the ratings tab starts again from page 1 with an empty list, so
                // ratings from an earlier visit are not appended twice.
                rates.clear();
                ratesPage = 1;
                ratesAdapter.notifyDataSetChanged();
                loadRates();

                overlayView.setVisibility(View.GONE);

                // Only one adapter can hold headerView, so the ratings adapter takes it while the
                // catalog adapter drops its copy.
                recycler.setAdapter(ratesAdapter);
                adapter.removeAllHeaderView();
                if (!ratesAdapter.hasHeaderLayout()) {
                    ratesAdapter.addHeaderView(headerView);
                }

                descriptionContainer.setVisibility(View.GONE);
                catalogHeader.setVisibility(View.GONE);
                buyNoteView.setVisibility(View.GONE);
                recycler.post(new DispatchRunnable(this, pos, offset, 0));
                break;
            default:
                break;
        }
    }

    /**
     * Fetches one page of ratings for the current ratesPage and appends it to rates. The code here
     * never changes ratesPage; onClick resets it to 1.
     */
    public final void loadRates() {
        String url = "/course/evaluate/list/" + courseId + "/" + ratesPage;
        getPresenter().get(url, true, null, CourseRatesObject.class).subscribe(new ResponseCallback() {
            @Override
            public final void onSuccess(Object obj) {
                ArrayList<CourseRatesObject> list = (ArrayList<CourseRatesObject>) obj;
                CourseContentActivity activity = CourseContentActivity.this;
                activity.rates.addAll(list);
                // Only an empty first page shows the "no ratings yet" view, which wraps its
                // content in height (-2 is WRAP_CONTENT).
                if (activity.ratesPage == 1 && list.size() == 0) {
                    activity.ratesAdapter.setHeaderWithEmptyEnable(true);
                    CourseRatesAdapter adapter = activity.ratesAdapter;
                    View v = activity.getLayoutInflater().inflate(R.layout.empty_layout, activity.recycler, false);
                    ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) v.getLayoutParams();
                    layoutParams.height = -2;
                    v.setLayoutParams(layoutParams);

                    TextView emptyInfoTextView = v.findViewById(R.id.empty_info);
                    emptyInfoTextView.setText("暂无评价");
                    adapter.setEmptyView(v);
                }
                activity.ratesAdapter.notifyDataSetChanged();
                // An empty page after page 1 ends paging; every other result, including an empty
                // first page, marks the load as complete.
                if (list.size() == 0 && activity.ratesPage != 1) {
                    activity.ratesAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    activity.ratesAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    /**
     * Static helper that keeps the favorited field and the icon in sync; loadFavoriteStatus calls
     * it with the server result.
     */
    public static void setFavorited(CourseContentActivity activity, boolean favorited) {
        activity.favorited = favorited;
        if (favorited) {
            activity.favoriteItem.imageButton.setImageDrawable(activity.getDrawable((R.drawable.ic_favorite_on)));
        } else {
            activity.favoriteItem.imageButton.setImageDrawable(activity.getDrawable((R.drawable.ic_favorite_off)));
        }
    }

    /**
     * Switches between the transparent bar (exit item, course title, dark status bar) and the
     * white bar (back button, empty title, light status bar). The translucent branch reads
     * courseDetail.courseTitle, so it needs a loaded detail.
     */
    public static void applyTitleBarStyle(CourseContentActivity activity, boolean translucent) {
        if (translucent) {
            activity.navigationBar.setBackgroundColor(activity.getResources().getColor(R.color.colorTrans));
            BarButtonItem exitItem = new BarButtonItem(activity);
            exitItem.imageButton.setImageDrawable(activity.getDrawable(R.drawable.ic_exit));
            activity.navigationBar.setLeftBarItem(exitItem);
            exitItem.imageButton.setOnClickListener(new CourseExitClickListener(activity));

            // In dark mode the share icon keeps its current drawable. An unfavorited course uses
            // the transparent favorite icon on the clear bar.
            if (!DarkModeUtils.isDarkModeEnabled(activity)) {
                activity.shareItem.imageButton.setImageDrawable(activity.getDrawable(R.drawable.share_button_top));
            }
            if (activity.favorited) {
                activity.favoriteItem.imageButton.setImageDrawable(activity.getDrawable((R.drawable.ic_favorite_on)));
            } else {
                activity.favoriteItem.imageButton.setImageDrawable(activity.getDrawable((R.drawable.ic_favorite_on_transparent)));
            }

            activity.setTitle(activity.courseDetail.courseTitle);
            StatusBarUtils.setDarkStatusBar(activity);
        } else {
            activity.navigationBar.setBackgroundColor(activity.getResources().getColor(R.color.colorWhite));
            activity.addBackButton();

            activity.shareItem.imageButton.setImageDrawable(activity.getDrawable(R.drawable.ic_share_on));
            if (activity.favorited) {
                activity.favoriteItem.imageButton.setImageDrawable(activity.getDrawable((R.drawable.ic_favorite_on)));
            } else {
                activity.favoriteItem.imageButton.setImageDrawable(activity.getDrawable((R.drawable.ic_favorite_off)));
            }

            activity.setTitle("");
            StatusBarUtils.setLightStatusBar(activity);
        }
    }

    /**
     * Only hides the popup; it stays attached to content_layout from initView, so it can be shown
     * again.
     */
    public static void hidePopup(CourseContentActivity activity) {
        activity.popupView.setVisibility(View.GONE);
    }

    @Override
    public final void addBackButton() {
        BarButtonItem backButton = new BarButtonItem(this);
        backButton.imageButton.setImageDrawable(this.getDrawable(R.drawable.ic_back_dark));
        navigationBar.setLeftBarItem(backButton);
        backButton.imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CourseContentActivity activity = CourseContentActivity.this;
                if (!MainActivityChecker.isMainActivityRunning(activity)) {
                    Intent intent = new Intent(activity.getApplicationContext(), SplashActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
                activity.finish();
            }
        });
    }
}
