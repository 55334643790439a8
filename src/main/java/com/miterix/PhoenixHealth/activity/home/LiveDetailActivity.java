/*
 * Shows one live broadcast screen, choosing between a live view, a pending-start view and an ended
 * view from the detail the server returns for liveId. Every onResume calls loadDetail. Its result
 * callback first calls releaseResources, so the previous load's timers, player, socket and like
 * view are torn down before the chosen branch rebuilds them. The live branch wires the player,
 * counters, comment input and history request, then opens the WebSocket. The pending branch starts
 * a countdown to the start time and also opens the socket. Listener classes receive this activity
 * and work through its public fields and methods.
 */
package com.miterix.PhoenixHealth.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.adapter.LiveMsgAdapter;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.bean.LiveDetailObject;
import com.miterix.PhoenixHealth.bean.LiveMsgObject;
import com.miterix.PhoenixHealth.bean.ShareConfigObject;
import com.miterix.PhoenixHealth.bean.UserInfo;
import com.miterix.PhoenixHealth.media.JZMediaAliyun;
import com.miterix.PhoenixHealth.media.LiveVideoPlayer;
import com.miterix.PhoenixHealth.media.MLPlayer;
import com.miterix.PhoenixHealth.utils.ShareConfigCallback;
import com.miterix.PhoenixHealth.utils.StudyProgressUpdater;
import com.miterix.PhoenixHealth.utils.keyboardControl.callback.RootViewDeferringInsetsCallback;
import com.miterix.PhoenixHealth.utils.keyboardControl.callback.ViewAutoMoveCallback;
import com.miterix.PhoenixHealth.utils.likeView.KsgLikeView;
import com.miterix.PhoenixHealth.utils.StatusBarUtils;
import com.miterix.PhoenixHealth.utils.DisplayUtils;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.LiveSocketClient;
import com.miterix.PhoenixHealth.view.Button;
import com.miterix.PhoenixHealth.view.MLImageView;

import com.dq.livemessage.LiveMessageRecyclerHelper;

import app.home.listeners.LiveDetailExitClickListener;
import app.home.listeners.LiveDetailRefreshClickListener;
import app.home.listeners.LiveDetailFeedbackClickListener;
import app.home.listeners.LiveDetailShowControlsListener;
import app.home.listeners.LiveDetailFullscreenListener;
import app.home.listeners.LiveUserInfoCallback;
import app.home.listeners.LiveWowLikeListener;
import app.home.listeners.LiveFocusListener;
import app.home.listeners.LiveCommentSendListener;
import app.home.listeners.LiveShareConfigCallback;
import app.home.listeners.LiveDetailCloseClickListener;
import app.home.listeners.LiveDetailNormalScreenListener;
import app.home.listeners.LiveNetworkChangeListener;
import app.home.listeners.LiveDetailCallback;
import app.home.listeners.LiveHistoryCallback;
import app.home.listeners.LiveDetailCloseListener;
import app.home.listeners.LiveBannerCloseListener2;
import app.home.listeners.LiveCountdownTimer;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import keyboard.KeyboardPanel;

import lifecycle.AppLifecycleCallbacks;

import network.ApiRequest;
import network.ResponseCallback;

import okhttp3.OkHttpClient;
import okhttp3.WebSocket;

import tracker.ActivityTracker;

public class LiveDetailActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    public final UserPrefs userSession = new UserPrefs();
    /**
     * Read in onCreate from the "id" extra, or failing that from the data URI's id query
     * parameter; stays null when neither is present and is then concatenated as the text null into
     * request paths.
     */
    public String liveId;
    /**
     * Latest detail from loadDetail, replaced on every resume and handed to the player in the live
     * branch.
     */
    public LiveDetailObject detail;
    /**
     * Created by connectSocket; closed and set to null by releaseResources.
     */
    public LiveSocketClient liveSocket;
    public LiveMessageRecyclerHelper<LiveMsgObject> messageHelper;
    public View loadingView;
    /**
     * One-shot timer that hides tipView 3 s after it starts; showVisitorTip only creates one while
     * this is null.
     */
    public CountDownTimer tipTimer;
    /**
     * Cancelled and cleared in releaseResources together with the other timers.
     */
    public CountDownTimer pollTimer;
    public RelativeLayout liveLayout;
    public RelativeLayout pendingLayout;
    public RelativeLayout overLayout;
    public LiveVideoPlayer videoPlayer;
    public TextView titleView;
    public TextView viewCountView;
    public TextView tipView;
    public RelativeLayout bottomBar;
    public TextView noticeView;
    public TextView noticeLabel;
    public LiveMsgAdapter msgAdapter;
    public ArrayList<LiveMsgObject> messages = new ArrayList<>();
    public KsgLikeView likeView;
    public int wowCount = 0;
    public int viewCount = 0;
    public TextView wowCountView;
    public EditText commentInput;
    public Button sendButton;
    public RecyclerView commentList;
    public LinearLayout chatLayout;
    /**
     * False from onPause until onResume has issued loadDetail again.
     */
    public boolean isResumed;
    /**
     * Countdown to the broadcast start, created in the pending branch; null whenever none is
     * running.
     */
    public CountDownTimer startCountDown;
    public ShareConfigObject shareConfig;
    public CountDownTimer likeTimer;
    public int wowCounter;
    public LinearLayout unreadTipsLayout;
    public KeyboardPanel keyboardPanel;
    public boolean keyboardAdjustEnabled;
    public int keyboardHeight;

    /**
     * Hides the overlay that initView inflated, so initView must have run first or loadingView is
     * still null.
     */
    public static void hideLoading(LiveDetailActivity activity) {
        activity.loadingView.setVisibility(View.GONE);
    }

    // Hide the soft keyboard when a touch lands outside both the focused input and the send button
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is inspected; moves and releases pass straight through.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            boolean isHideInput = false;
            // isHideInput stays false when nothing or a non-EditText has focus, so v is non-null
            // whenever it is used below.
            if (v != null && v instanceof EditText) {
                int[] l = {0, 0};
                v.getLocationOnScreen(l);
                // Screen-space bounds of the focused field; the comparisons are strict, so a touch
                // exactly on an edge, e.g. rawX equal to left, counts as outside.
                int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
                if (ev.getRawX() > left && ev.getRawX() < right && ev.getRawY() > top && ev.getRawY() < bottom) {
                    isHideInput = false;
                } else {
                    int[] location = {0, 0};
                    sendButton.getLocationOnScreen(location);
                    int l1 = location[0];
                    int l2 = location[1];
                    int bottom1 = l2 + sendButton.getHeight();
                    int l3 = l1 + sendButton.getWidth();
                    // Outside the field the keyboard is still kept when the touch falls strictly
                    // inside the send button, so a tap on send leaves focus and keyboard in place.
                    isHideInput = !(ev.getRawX() > l1) || !(ev.getRawX() < l3) || !(ev.getRawY() > l2) || !(ev.getRawY() < bottom1);
                }
            }
            if (isHideInput) {
                // Focus is cleared first; the keyboard is hidden only when the view still has a
                // window token, otherwise it just loses focus.
                v.clearFocus();
                IBinder token = v.getWindowToken();
                if (token != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        // The event is always passed on, so the touched view still gets it after the keyboard is
        // hidden.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void finish() {
        // releaseResources runs here after super.finish and again in onDestroy; the second call
        // finds every field null and skips each step.
        super.finish();
        releaseResources();
    }

    @Override
    public final void initView() {
        StatusBarUtils.setLightStatusBar(this);
        navigationBar.setVisibility(View.INVISIBLE);
        liveLayout = findViewById(R.id.live_start);
        pendingLayout = findViewById(R.id.live_pending);
        overLayout = findViewById(R.id.live_over);
        // Inflated with no parent, then added to activity_content so it lies over the content; it
        // starts hidden.
        loadingView = LayoutInflater.from(this).inflate(R.layout.fragment_loading, null);
        RelativeLayout v = findViewById(R.id.activity_content);
        v.addView(loadingView);
        v.setBackgroundColor(getResources().getColor(R.color.mili_background_01));
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        translucentTitle = true;
        setContentView(R.layout.activity_live_detail);
        Intent intent = getIntent();
        // The intent extra wins; the URI's id query parameter is used only when the extra is
        // absent, e.g. a deep link that carries no extras.
        liveId = intent.getStringExtra("id");
        Uri data = intent.getData();
        if (data != null) {
            String queryId = data.getQueryParameter("id");
            if (liveId == null) {
                if (queryId != null) {
                    liveId = queryId;
                }
            }
        }
        ActivityTracker tracker = ActivityTracker.INSTANCE;
        // Each create of this activity stores a new AppLifecycleCallbacks on the tracker and
        // registers it with the application, replacing the one registered before.
        if (tracker.lifecycleCallbacks != null) {
            getApplication().unregisterActivityLifecycleCallbacks(tracker.lifecycleCallbacks);
        }
        getApplication().registerActivityLifecycleCallbacks(tracker.lifecycleCallbacks = new AppLifecycleCallbacks());
        // When a course file with a URL is set, the shared Jzvd player's position is saved as
        // study progress; this needs CURRENT_JZVD to be an MLPlayer whose state is 5.
        if (currentCourseFile != null && !TextUtils.isEmpty(currentCourseFile.fileUrl)) {
            MLPlayer player = (MLPlayer) Jzvd.CURRENT_JZVD;
            if (player != null && player.state == 5) {
                // Milliseconds to whole seconds by integer division, e.g. 125400 ms becomes 125.
                int duration = (int) player.getCurrentPositionWhenPlaying() / 1000;
                StudyProgressUpdater studyProgressUpdater = new StudyProgressUpdater(this);
                studyProgressUpdater.updateStudyProgress(currentCourseFile.courserId, currentCourseFile.fileId, duration, false, null);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            // When the player's screen value is 1 it is returned with gotoNormalScreen before the
            // activity leaves the foreground.
            if (videoPlayer.screen == 1) {
                videoPlayer.gotoNormalScreen();
            }
        }
        isResumed = false;
        // Detaches the keyboard-follow callbacks that the live branch of loadDetail attached; the
        // null checks skip this when that branch has never run.
        if (commentInput != null && commentList != null) {
            View[] views = {commentInput, sendButton, commentList, bottomBar};
            for (View itemView : views) {
                ViewCompat.setWindowInsetsAnimationCallback(itemView, null);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads on every resume; the result callback then tears down and rebuilds timers, player
        // and socket.
        loadDetail();
        isResumed = true;
    }

    /**
     * Each resource is released and its field set to null, so repeated calls skip whatever is
     * already gone.
     */
    public final void releaseResources() {
        if (tipTimer != null) {
            tipTimer.cancel();
            tipTimer = null;
        }
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        if (startCountDown != null) {
            startCountDown.cancel();
            startCountDown = null;
        }
        if (videoPlayer != null) {
            // Jzvd.releaseAllVideos releases every Jzvd player, not only videoPlayer.
            Jzvd.releaseAllVideos();
        }
        if (liveSocket != null) {
            WebSocket webSocket = liveSocket.socket;
            if (webSocket != null) {
                // 1000 is the WebSocket normal-closure code; the client reference is dropped even
                // when its socket was never opened.
                webSocket.close(1000, "end");
            }
            liveSocket = null;
        }
        if (likeView != null) {
            likeView.reset();
            likeView = null;
        }
    }

    public final void showVisitorTip() {
        // Does nothing while a timer exists, so a caller that wants a fresh 3 s window must cancel
        // tipTimer and set it to null first, as loadDetail does.
        if (tipTimer == null) {
            // Total time and interval are both 3000 ms and onTick is empty, so the only effect is
            // hiding the tip in onFinish.
            tipTimer = new CountDownTimer(3000, 3000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    tipView.setVisibility(View.INVISIBLE);
                }
            };
            tipTimer.start();
        }
    }

    public final void loadDetail() {
        String url = "/live/detail/" + liveId;
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public final void onResult(Object o) {
                LiveDetailObject livedetailObject = (LiveDetailObject) o;
                // A null result leaves the current screen unchanged.
                if (livedetailObject != null) {
                    detail = livedetailObject;
                    // Clears the previous load's resources before a branch creates new ones;
                    // without it each resume would open an additional socket and countdown.
                    releaseResources();
                    // liveStatus picks the branch; any status other than LIVE, PENDING or OVER
                    // changes no layout, but the share config is still requested below.
                    if (detail.liveStatus.equals("LIVE")) {
                        liveLayout.setVisibility(View.VISIBLE);
                        pendingLayout.setVisibility(View.GONE);
                        overLayout.setVisibility(View.GONE);
                        LinearLayout producerClick = findViewById(R.id.create_live_button);
                        LinearLayout refresh = findViewById(R.id.btn_screen_refresh);
                        LinearLayout complaint = findViewById(R.id.btn_screen_complaint_or_help);
                        LinearLayout hide = findViewById(R.id.btn_hide_control);

                        producerClick.setOnClickListener(new LiveDetailExitClickListener(LiveDetailActivity.this));

                        refresh.setOnClickListener(new LiveDetailRefreshClickListener(LiveDetailActivity.this));

                        complaint.setOnClickListener(new LiveDetailFeedbackClickListener(LiveDetailActivity.this));

                        hide.setOnClickListener(new LiveDetailShowControlsListener(LiveDetailActivity.this));

                        viewCountView = findViewById(R.id.view_count);
                        videoPlayer = findViewById(R.id.video_field);
                        tipView = findViewById(R.id.visitor_tip_view);
                        bottomBar = findViewById(R.id.live_bottom_bar);
                        titleView = findViewById(R.id.live_title_view);
                        noticeView = findViewById(R.id.live_notice_view);
                        noticeLabel = findViewById(R.id.live_notice_label);
                        ImageButton fullButton = findViewById(R.id.full_screen_button);
                        fullButton.setOnClickListener(new LiveDetailFullscreenListener(LiveDetailActivity.this));
                        likeView = findViewById(R.id.love_layout);
                        // Five drawables are appended to the like view's resourceList on every
                        // LIVE load.
                        List<Integer> list = Arrays.asList(R.drawable.heart_red_01, R.drawable.heart_red_02, R.drawable.likeicon01, R.drawable.likeicon02, R.drawable.likeicon03);
                        likeView.resourceIds.addAll(list);
                        final MLImageView wowLikeImageView = findViewById(R.id.home_page_triangle_icon);
                        wowLikeImageView.setOnClickListener(new LiveWowLikeListener(LiveDetailActivity.this));
                        wowCountView = findViewById(R.id.wow_count_view);
                        commentInput = findViewById(R.id.comment_input);
                        sendButton = findViewById(R.id.send_comment);
                        commentInput.setOnFocusChangeListener(new LiveFocusListener(LiveDetailActivity.this));
                        sendButton.setOnClickListener(new LiveCommentSendListener(LiveDetailActivity.this));
                        commentList = findViewById(R.id.comment_listview);

                        // A new LiveDetailCallback is added to the tracker on each LIVE load; it is
                        // also the host of the keyboard panel that fullscreen-out attaches.
                        LiveDetailCallback liveCallback = new LiveDetailCallback(LiveDetailActivity.this);
                        ActivityTracker.INSTANCE.setCallback(liveCallback);
                        keyboardPanel = new KeyboardPanel(liveLayout, new RootViewDeferringInsetsCallback(liveCallback));

                        // Move the input widgets together with the soft keyboard animation
                        View[] views = {commentInput, sendButton, commentList, bottomBar};
                        // Fresh ViewAutoMoveCallback instances on every LIVE load; onPause removes
                        // them again.
                        for (View itemView : views) {
                            ViewCompat.setWindowInsetsAnimationCallback(itemView, new ViewAutoMoveCallback(itemView));
                        }

                        // updateViewCount keeps the previous text when the count is 0, while
                        // updateWowCount shows 0.
                        updateViewCount(detail.viewCount);
                        updateWowCount(detail.wowCount);

                        titleView.setText(detail.liveTitle);

                        String userName = userSession.getUserName();
                        // Already null after releaseResources; cancelling here lets showVisitorTip
                        // below start a new 3 s window.
                        if (tipTimer != null) {
                            tipTimer.cancel();
                            tipTimer = null;
                        }
                        // The greeting comes from the stored user name; failing that, a profile
                        // request when logged in, whose reply LiveUserInfoCallback handles;
                        // otherwise a fixed visitor text shown at once.
                        if (userName != null) {
                            tipView.setText(userName + "\u6765\u4e86");
                            showVisitorTip();
                        } else {
                            if (userSession.isLogin()) {
                                if (userSession.isLogin()) {
                                    String url = "/my/home";
                                    getPresenter().request(url, false, null, UserInfo.class).enqueue(new LiveUserInfoCallback(LiveDetailActivity.this));
                                }
                            } else {
                                tipView.setText("\u8bbf\u5ba2****\u6765\u4e86");
                                showVisitorTip();
                            }
                        }
                        // The notice and its label are shown together only for a non-null,
                        // non-empty notice.
                        if (detail.notice != null && !detail.notice.equals("")) {
                            noticeView.setText(detail.notice);
                            noticeView.setVisibility(View.VISIBLE);
                            noticeLabel.setVisibility(View.VISIBLE);
                        } else {
                            noticeView.setVisibility(View.GONE);
                            noticeLabel.setVisibility(View.GONE);
                        }

                        // commentEnable 1 shows the list and enables input with one hint; any
                        // other value hides the list, disables input and sets a different hint.
                        if (detail.commentEnable == 1) {
                            commentList.setVisibility(View.VISIBLE);
                            commentInput.setHint("\u804a\u4e00\u804a");
                            commentInput.setEnabled(true);
                        } else {
                            commentList.setVisibility(View.GONE);
                            commentInput.setHint("\u6682\u65e0\u6cd5\u8bc4\u8bba");
                            commentInput.setEnabled(false);
                        }

                        int width = DisplayUtils.getScreenWidth();
                        // 16:9 height from the screen width with integer division, e.g. width 1080
                        // gives 9720 / 16 = 607.
                        int height = width * 9 / 16;

                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
                        layoutParams.height = height;
                        videoPlayer.setLayoutParams(layoutParams);
                        videoPlayer.setUp(detail.videoUrl, "", 0, JZMediaAliyun.class);
                        // playedSeconds converted to milliseconds, e.g. 90 becomes 90000, so
                        // playback starts at that offset.
                        videoPlayer.seekToInAdvance = detail.playedSeconds * 1000;
                        videoPlayer.startVideo();
                        videoPlayer.detailObject = detail;
                        videoPlayer.onPlayerBackToNormalScreen = new LiveDetailNormalScreenListener(LiveDetailActivity.this);
                        videoPlayer.onNetWorkChangedInterface = new LiveNetworkChangeListener(LiveDetailActivity.this);

                        // Comment history is requested before the socket opens;
                        // LiveHistoryCallback receives the reply.
                        ResponseCallback historyCallback = new LiveHistoryCallback(LiveDetailActivity.this);
                        String url = "/live/comment/list/" + liveId;
                        getPresenter().request(url, false, null, LiveMsgObject.class).enqueue(historyCallback);
                        connectSocket();
                    } else if (detail.liveStatus.equals("PENDING")) {
                        liveLayout.setVisibility(View.GONE);
                        pendingLayout.setVisibility(View.VISIBLE);
                        overLayout.setVisibility(View.GONE);
                        final MLImageView pendingImageView = pendingLayout.findViewById(R.id.live_pending_image);
                        // The cover image is sized to the screen width, with 0 passed as the
                        // height.
                        pendingImageView.loadResizedImage(DisplayUtils.getScreenWidth(), 0, detail.coverImageUrl);
                        TextView back = pendingLayout.findViewById(R.id.pending_back_button);
                        back.setOnClickListener(new LiveDetailCloseListener(LiveDetailActivity.this));
                        // The same variable is reused for the second button of the pending layout.
                        back = pendingLayout.findViewById(R.id.pending_call_button);
                        back.setOnClickListener(new LiveBannerCloseListener2(LiveDetailActivity.this));

                        TextView countdown = pendingLayout.findViewById(R.id.live_pending_countdown);
                        String startTime = detail.beginTime;
                        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date sdate = new Date();
                        // If beginTime fails to parse, sdate keeps the current time and the label
                        // shows now.
                        try {
                            sdate = ft.parse(startTime);
                        } catch (ParseException e) {
                            System.out.println("Unparseable using " + ft);
                        }
                        // The same start time is shown as month-day hour:minute.
                        ft = new SimpleDateFormat("MM-dd HH:mm");
                        countdown.setText("\u8ddd\u79bb " + ft.format(sdate) + " \u76f4\u64ad\u5f00\u59cb\u8fd8\u6709");

                        startTime = detail.beginTime;
                        ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // Milliseconds until the start; stays 0 when parsing fails.
                        long timeBetween = 0;
                        try {
                            Date startDate = ft.parse(startTime);
                            timeBetween = startDate.getTime() - System.currentTimeMillis();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A start in the past, or a failed parse, leaves timeBetween at 0 or
                        // below, so no countdown starts; startCountDown is already null here
                        // because releaseResources cleared it.
                        if (timeBetween > 0 && startCountDown == null) {
                            startCountDown = new LiveCountdownTimer(LiveDetailActivity.this, timeBetween);
                            startCountDown.start();
                        }
                        // The socket is opened while pending as well as when live.
                        connectSocket();
                    } else if (detail.liveStatus.equals("OVER")) {
                        // Ended broadcast: only the cover image and a close button are set up,
                        // with no player or socket.
                        liveLayout.setVisibility(View.GONE);
                        pendingLayout.setVisibility(View.GONE);
                        overLayout.setVisibility(View.VISIBLE);
                        final MLImageView overImageView = overLayout.findViewById(R.id.over_page_image);
                        overImageView.loadResizedImage(DisplayUtils.getScreenWidth(), 0, detail.coverImageUrl);
                        TextView back = overLayout.findViewById(R.id.over_page_button);
                        back.setOnClickListener(new LiveDetailCloseClickListener(LiveDetailActivity.this));
                    }

                    // Runs for every non-null detail whatever its status; ShareConfigCallback
                    // wraps the reply and passes it to LiveShareConfigCallback.
                    LiveShareConfigCallback shareConfigCallback = new LiveShareConfigCallback(LiveDetailActivity.this);
                    String sharePicUrl = "/share_config/detail/" + "LIVE";
                    // A separate ApiRequest with this activity as its context is used here instead
                    // of getPresenter().
                    ApiRequest shareConfigObjectApiRequest = new ApiRequest<>();
                    shareConfigObjectApiRequest.context = LiveDetailActivity.this;
                    shareConfigObjectApiRequest.request(sharePicUrl, false, null, ShareConfigObject.class).enqueue(new ShareConfigCallback(shareConfigCallback));
                } else {
                    int index = DEFAULT_INDEX;
                }
            }
        };
        getPresenter().request(url, true, null, LiveDetailObject.class).enqueue(callback);
    }

    public final void connectSocket() {
        // The socket address ends with liveId.
        String url = getString(R.string.live_socket_url) + liveId;
        liveSocket = new LiveSocketClient();
        // A ping every 10 s keeps the connection alive and lets OkHttp fail a connection that
        // stops answering.
        OkHttpClient client = new OkHttpClient.Builder().pingInterval(10, TimeUnit.SECONDS).build();
        liveSocket.httpClient = client;
        liveSocket.url = url;
        liveSocket.connect();
        // The listener is a holder wrapping this activity.
        liveSocket.activityRef = new LiveDetailActivityHolder(this);
    }

    /**
     * Refresh button: the player starts the stream again.
     */
    public final void refreshLiveData() {
        resetPlayer();
        startPlay();
    }

    public final void resetPlayer() {
        Jzvd.releaseAllVideos();
    }

    /**
     * Plays detail from its played position, as the live branch of loadDetail does.
     */
    public final void startPlay() {
        if (videoPlayer == null || detail == null) {
            return;
        }
        videoPlayer.setUp(detail.videoUrl, "", 0, JZMediaAliyun.class);
        videoPlayer.seekToInAdvance = detail.playedSeconds * 1000;
        videoPlayer.startVideo();
    }

    public final void updateViewCount(int count) {
        // Returns without touching the text for a zero count, or before the live branch has looked
        // up viewCountView.
        if (count == 0 || viewCountView == null) {
            return;
        }
        // Counts above 10000 are shown in units of ten thousand, rounded half-up to one decimal:
        // 25000 gives 2.5 and 123456 gives 12.3, while exactly 10000 takes the plain branch.
        if (count > 10000) {
            BigDecimal bigDecimal = BigDecimal.valueOf(count).movePointLeft(4);
            String amount = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP) + "\u4e07\u4eba\u770b\u8fc7";
            viewCountView.setText(amount);
        } else {
            viewCountView.setText(count + "\u4eba\u770b\u8fc7");
        }
        return;
    }

    /**
     * Same formatting as updateViewCount with a different suffix, except that zero is displayed
     * rather than skipped.
     */
    public final void updateWowCount(int count) {
        if (wowCountView == null) {
            return;
        }
        if (count > 10000) {
            BigDecimal bigDecimal = BigDecimal.valueOf(count).movePointLeft(4);
            String amount = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP) + "\u4e07";
            wowCountView.setText(amount);
        } else {
            wowCountView.setText(count + "");
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
