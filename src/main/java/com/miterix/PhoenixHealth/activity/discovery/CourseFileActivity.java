/*
 * Shows one course lesson as video, audio or rich text, and moves a single shared player between
 * screens. onCreate takes courseId and fileId from the extras or a deep-link URI, then starts and
 * binds MusicService. When the service connects, loadCourseFile fetches the lesson and builds the
 * tabs, list headers and nav-bar buttons once, guarded by detailView. It then mounts the service's
 * MLPlayer, or the live MLPlayer.CURRENT_JZVD, into videoContainer or audioContainer. Static
 * BaseActivity.currentCourseFile and MLPlayer.CURRENTTYPE decide whether playback outlives the
 * screen. playLesson, onActivityResult and the tab clicks all lead back to loadCourseFile.
 */
package com.miterix.PhoenixHealth.activity.discovery;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.promo.DialogHelper;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.other.SplashActivity;
import com.miterix.PhoenixHealth.activity.user.LoginActivity;
import com.miterix.PhoenixHealth.adapter.CourseCommentAdapter;
import com.miterix.PhoenixHealth.adapter.CourseContentAdapter;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.AdObject;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.bean.CommentObject;
import com.miterix.PhoenixHealth.bean.CourseFileContentObject;
import com.miterix.PhoenixHealth.bean.CourseFileObject;
import com.miterix.PhoenixHealth.bean.ShareConfigObject;
import com.miterix.PhoenixHealth.bean.UserInfo;
import com.miterix.PhoenixHealth.media.JZMediaAliyun;
import com.miterix.PhoenixHealth.media.MLPlayer;
import com.miterix.PhoenixHealth.service.MusicService;
import com.miterix.PhoenixHealth.utils.ButtonClickCallback;
import com.miterix.PhoenixHealth.utils.CacheUtils;
import com.miterix.PhoenixHealth.utils.DisplayUtils;
import com.miterix.PhoenixHealth.utils.ImageLoadWebViewClient;
import com.miterix.PhoenixHealth.utils.JsBridge;
import com.miterix.PhoenixHealth.utils.MainActivityChecker;
import com.miterix.PhoenixHealth.utils.SharedPrefs;
import com.miterix.PhoenixHealth.utils.ShareConfigCallback;
import com.miterix.PhoenixHealth.utils.StatusBarUtils;
import com.miterix.PhoenixHealth.utils.StudyProgressUpdater;
import com.miterix.PhoenixHealth.utils.ToastUtils;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.view.AdContentView;
import com.miterix.PhoenixHealth.view.BarButtonItem;
import com.miterix.PhoenixHealth.view.DragButtonView;
import com.miterix.PhoenixHealth.view.MLImageView;
import com.xiaomi.push.w0_2;
import com.ykbjson.lib.screening.bean.DeviceInfo;
import com.ykbjson.lib.screening.bean.MediaInfo;
import com.ykbjson.lib.screening.listener.DLNADeviceConnectListener;

import app.course.listeners.CourseAdLoadCallback;
import app.course.listeners.CourseCastListener;
import app.course.listeners.ShowShareButtonsListener;
import app.course.listeners.CourseCommentActionListener;
import app.course.listeners.CourseFileEvaluateListener;
import app.course.listeners.CourseFileItemClickListener;
import app.course.listeners.CourseFileListCallback;
import app.course.listeners.CourseFileNextListener;
import app.course.listeners.CourseFilePlayerStateListener;
import app.course.listeners.CourseFilePreviousListener;
import app.course.listeners.CourseFileProgressListener;
import app.course.listeners.CourseFileReloadListener;
import app.course.listeners.CourseFileRefreshListener;
import app.course.listeners.CourseFileRestartListener;
import app.course.listeners.CourseFileScrollListener;
import app.course.listeners.CourseFileShareListener;
import app.course.listeners.CourseFileToggleListener;
import app.course.listeners.CourseFileUserInfoCallback;
import app.course.listeners.CourseFeedbackClickListener;
import app.course.listeners.CourseFinishClickListener;
import app.course.listeners.CourseNameChangeCallback;
import app.course.listeners.PlaybackSpeedDialogListener;
import app.course.listeners.ReportDialogClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import network.ApiRequest;
import org.greenrobot.eventbus.EventBus;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import network.ResponseCallback;

/**
 * 课程详情页面,支持音频、视频、图文三种类型的详情展示。
 */
public class CourseFileActivity extends BaseActivity implements View.OnClickListener, DLNADeviceConnectListener {
    /**
     * Main list. For non-video lessons its adapter also carries the audio player header, the ad,
     * the inline tabs and a spacer above the lesson rows, plus detailView below them.
     */
    public RecyclerView contentList;
    public CourseContentAdapter contentAdapter;
    /**
     * The lesson from the latest /course/play response. It is null until the first response
     * arrives, and the click handlers that read it (comment button, tabs, playLesson) assume a
     * load has finished.
     */
    public CourseFileObject courseFile;
    public View tabsView;
    /**
     * fileId sent to /course/play. It is set from pendingFileId when the service connects and from
     * playLesson. Reloads after login, purchase or commenting reuse it unchanged.
     */
    public String currentFileId;
    /**
     * Floating feedback button, found during the first build in loadCourseFile. It is hidden while
     * the comment tab is open and shown again on the other two tabs.
     */
    public DragButtonView dragButton;
    public DragButtonView tabDragButton;
    public BarButtonItem castButton;
    /**
     * Created only in the video branch of the first build, so it stays null for audio and text
     * lessons. The per-load visibility updates test it for null for that reason.
     */
    public BarButtonItem speedButton;
    public BarButtonItem listenButton;//听视频按钮
    public TextView speedText;
    /**
     * Replaced by reference with each response's fileList, then passed to the adapter again.
     * selected flags on its items mark the playing lesson, and selectedIndex indexes into it.
     */
    public ArrayList<CourseFileContentObject> contentItems = new ArrayList<>();
    public FrameLayout videoContainer;//视频播放和图片封面容器
    public FrameLayout audioContainer;//音频播放器容器
    /**
     * Set in onServiceConnected. unbindPlayerService and onServiceDisconnected clear musicService
     * but leave musicBinder, so the playback part of loadCourseFile requires both to be non-null.
     */
    public MusicService.MusicBinder musicBinder;
    public MusicService musicService;
    public RecyclerView commentList;
    public CourseCommentAdapter commentAdapter;
    public final UserPrefs userSession = new UserPrefs();
    public View loadingView;
    public AdContentView adView;
    public String courseId;
    /**
     * Page number sent as pageNo by loadComments. It is reset to 1 each time the comment tab
     * opens, and loadComments treats 1 as the first page for its empty view and end-of-list
     * choice.
     */
    public int commentPage = 1;
    /**
     * Backing list shared with commentAdapter. loadComments only appends to it, so the comment tab
     * clears it before asking for page 1 again.
     */
    public final ArrayList<CommentObject.CommentContentObject> comments = new ArrayList<>();//评论列表
    /**
     * Position in contentItems of the item whose courseFileId matches the loaded fileId. It is
     * passed to musicBinder.play and to playLesson when onResume rebuilds a player.
     */
    public int selectedIndex;
    public BarButtonItem speedItem;//播放倍速按钮
    public View detailView;//课程小节详情
    public View listHeaderView;
    public View listTabsView;
    public View commentButton;//写评论按钮
    public int savedPosition;
    /**
     * True when a video lesson should play as audio only, which pairs with CURRENTTYPE 3. onCreate
     * sets it when the shared current file is a video. loadCourseFile clears it if that video
     * belongs to another course, and switchListenMode toggles it.
     */
    public boolean listenMode;//标识听视频的模式
    /**
     * fileId from the intent, held back until the service connects so the first load finds
     * musicBinder set.
     */
    public String pendingFileId;
    public int zeroIndex = 0;
    /**
     * Starts at 1.0. It is refreshed from the live player's getPlaySpeed and applied to newly
     * mounted players. onPause copies it onto the shared current file.
     */
    public float playSpeed;//记录当前播放速度
    public ShareConfigObject shareConfig;

    /**
     * Holds the flags read here: old_mode (larger text sizes), alreadyChangeName (stops the
     * nickname prompt) and CourseFileRatedList (courses already sent to rating).
     */
    public final SharedPrefs preferences = new SharedPrefs(BaseApplication.appContext);
    public final MediaInfo mediaInfo = new MediaInfo();

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        translucentTitle = true;
        setContentView(R.layout.activity_course_detail);
        playSpeed = 1.0f;

        //接收课程的参数
        Intent intent = getIntent();
        // Explicit extras win, and the URI query only fills values that are still null. Example:
        // extras courseId=A with a link carrying courseId=B and fileId=F give courseId A and
        // fileId F.
        courseId = intent.getStringExtra("courseId");
        String ext1 = intent.getStringExtra("fileId");
        Uri data = intent.getData();
        if (data != null) {
            String searchCourseId = data.getQueryParameter("courseId");
            if (courseId == null && searchCourseId != null) {
                courseId = searchCourseId;
            }

            String searchFileId = data.getQueryParameter("fileId");
            if (ext1 == null && searchFileId != null) {
                ext1 = searchFileId;
            }
        }

        // The load is not started here. onServiceConnected starts it, so the playback branch of
        // loadCourseFile sees a bound service on the first response.
        pendingFileId = ext1;

        //当前播放的是视频课程时，标记为听视频模式
        CourseFileObject courseFile = BaseActivity.currentCourseFile;
        // A video in the shared current file means an earlier screen left it playing. This screen
        // then starts in listen mode, and loadCourseFile drops the flag when that video is from a
        // different course.
        if (courseFile != null && courseFile.fileType.equals("0")) {
            listenMode = true;
        }

        //启动播放服务
        Intent serviceIntent = new Intent(this, MusicService.class);
        // Started as well as bound, so the service does not stop when this screen unbinds.
        // unbindPlayerService is the path that ends it from here.
        startService(serviceIntent);
        // 绑定Service
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Runs only for lessons already loaded whose course is owned (mine). Unloaded or unowned
        // courses send nothing on pause.
        if (courseFile != null && courseFile.mine) {
            EventBus.getDefault().post("refresh_course");//已领取的课程，发送刷新消息
        }

        //记录当前播放速度
        if (BaseActivity.currentCourseFile != null) {
            BaseActivity.currentCourseFile.playSpeed = playSpeed;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebuilds a player surface only when the matching container has no children. It does
        // nothing before the first load or while a player or cover is still attached.
        if (courseFile != null) {
            if (courseFile.fileType.equals("0")) {
                //视频容器为空时，加载封面和播放按钮
                if (videoContainer != null && videoContainer.getChildCount() == 0) {
                    videoContainer.removeAllViews();
                    MLImageView imageView = new MLImageView(this, null);
                    String coverUrl = courseFile.fileImg;
                    imageView.loadResizedImage(DisplayUtils.getScreenWidth(), 0, coverUrl);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    videoContainer.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                    ImageView imageButton = new ImageView(this);
                    imageButton.setImageResource(R.mipmap.img_start_video);
                    videoContainer.addView(imageButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    imageButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playLesson(selectedIndex);
                        }
                    });

                    // Gravity is set after addView because the button only has FrameLayout params
                    // once it is added. The cast reads back the params passed to addView.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageButton.getLayoutParams();
                    layoutParams.gravity = Gravity.CENTER;
                    imageButton.setLayoutParams(layoutParams);
                }
            } else if (courseFile.fileType.equals("1")) {
                //音频容器为空时，重新加载当前小节
                if (audioContainer != null && audioContainer.getChildCount() == 0) {
                    // Audio does not wait for a tap: playLesson re-fetches the lesson, and
                    // loadCourseFile re-mounts the service player into audioContainer.
                    playLesson(selectedIndex);
                }
            }
        }
    }

    /**
     * For video lessons loadCourseFile calls this in place of the default back item. Its click
     * repeats onBackPressed's steps but ends with finish() rather than super.onBackPressed().
     */
    @Override
    public final void addBackButton() {
        BarButtonItem buttonItem = new BarButtonItem(this);
        buttonItem.imageButton.setImageDrawable(getDrawable(R.mipmap.img_play));
        navigationBar.setLeftBarItem(buttonItem);

        buttonItem.imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CURRENTTYPE 1 is watch mode, set by loadCourseFile and switchListenMode. Only
                // then is progress saved and the player released. In modes 2 and 3 the player
                // keeps running after the screen closes.
                if (MLPlayer.CURRENTTYPE == 1) {
                    MLPlayer jzVideoPlayer = (MLPlayer) MLPlayer.CURRENT_JZVD;
                    if (jzVideoPlayer != null) {
                        //保存播放进度
                        long currentPosition = jzVideoPlayer.getCurrentPositionWhenPlaying();
                        saveProgress(currentPosition);
                    }
                    //退出界面前释放视频
                    Jzvd.releaseAllVideos();
                    // The shared file is cleared and the service unbound so no later screen finds
                    // this video still marked as current.
                    BaseActivity.currentCourseFile = null;
                    unbindPlayerService();//释放音视频播放
                }
                // A true return from Jzvd.backPress() means the player used the press itself, so
                // the screen stays open.
                if (Jzvd.backPress()) {
                    return;
                }
                //从系统通知中打开时，判断App是否已经打开
                if (!MainActivityChecker.isMainActivityRunning(CourseFileActivity.this)) {
                    // 否，表示当前的 Activity 是第一个启动的 Activity，就启动初始 Activity
                    Intent launchIntent = new Intent(getApplicationContext(), SplashActivity.class);
                    // NEW_TASK is needed because the splash screen is started from the application
                    // context, not from this activity.
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(launchIntent);
                }
                finish();
            }
        });
    }

    @Override
    public final void initView() {
        contentList = findViewById(R.id.courseDetailList);
        contentList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts on the empty contentItems list. Each load hands it the response list.
        contentAdapter = new CourseContentAdapter(contentItems);
        contentList.setAdapter(contentAdapter);

        commentButton = findViewById(R.id.writeCommentButton);
        commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login uses request code 100. onActivityResult reloads the lesson only when the
                // result code is also 100.
                if (!userSession.isLogin()) {//判断是否登录，没有登录的话，直接跳转登录页面
                    Intent intent = new Intent(CourseFileActivity.this, LoginActivity.class);
                    startActivityForResult(intent, 100);
                    return;
                }

                // Reads courseFile.fileId, so the button works only after a lesson has loaded.
                // Request code 200 returns to a reload plus a switch to the comment tab.
                Intent intent = new Intent(CourseFileActivity.this, CommentsPublishActivity.class);
                intent.putExtra("courseId", courseId);
                intent.putExtra("fileId", courseFile.fileId);
                startActivityForResult(intent, 200);
            }
        });
        adView = findViewById(R.id.courseDetailContentAd);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handled pairs: 100/100 reloads; 200/100 and 200/200 reload and open comments; 300/300
        // lays the cast overlay over the video. Every other code pair is ignored.
        if (requestCode == 100 && resultCode == 100) {
            //领取后，刷新页面
            loadCourseFile(this.currentFileId);
        }

        //发表评论后，刷新界面
        if (requestCode == 200 && resultCode == 100) {
            loadCourseFile(this.currentFileId);
            // Passing the pinned tabs' comment button to onClick reuses the tab-switching logic
            // instead of repeating it.
            onClick(tabsView.findViewById(R.id.tabButtonComment));
        }

        if (requestCode == 200 && resultCode == 200) {
            loadCourseFile(this.currentFileId);
            //如果在详情页面，仍旧跳转到评论
            onClick(tabsView.findViewById(R.id.tabButtonComment));

            // Once alreadyChangeName is true, the nickname prompt is never offered again after
            // commenting.
            if (preferences.getBoolean("alreadyChangeName")) {
                return;
            }

            String userName = this.userSession.getUserName();
            // With no cached user name, the profile is requested from /my/home when logged in and
            // the response goes to CourseFileUserInfoCallback, so no prompt is shown here. With a
            // cached name, promptNickname decides.
            if (userName == null) {
                if (this.userSession.isLogin()) {
                    getPresenter().get("/my/home", false, null, UserInfo.class).subscribe(new CourseFileUserInfoCallback(this));
                }
                return;
            }
            promptNickname();
        }

        //投屏完成后进行的布局
        if (requestCode == 300 && resultCode == 300) {
            ToastUtils.show("投屏播放成功");
            //投屏成功后，在videoContainer添加一层布局
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            // Inflated without a parent, so the MATCH_PARENT params given to addView make the
            // overlay cover the whole video area.
            View view = layoutInflater.inflate(R.layout.course_cast_success, null);
            videoContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            Button locationButton = view.findViewById(R.id.locationButton);
            locationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //页面跳转
                    Intent intent = new Intent(CourseFileActivity.this, CourseCastScreenActivity.class);
                    intent.putExtra("video_url", courseFile.fileUrl);
                    intent.putExtra("video_title", courseFile.fileTitle);
                    startActivityForResult(intent, 300);
                }
            });

            Button exitButton = view.findViewById(R.id.exitButton);
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes only this overlay. The local player resumes if one still exists, and
                    // the hidden nav items come back.
                    videoContainer.removeView(view);
                    if (MLPlayer.CURRENT_JZVD != null) {
                        Jzvd.goOnPlayOnResume();
                    }
                    castButton.setVisibility(View.VISIBLE);
                    speedItem.setVisibility(View.VISIBLE);
                    speedButton.setVisibility(View.VISIBLE);

                    //在投屏的时候，点击了听视频模式，此时点击退出投屏
                    if (!listenMode) {
                        listenButton.setVisibility(View.VISIBLE);
                    }
                }
            });

            // While the overlay is up, the cast, speed and listen items are hidden, so speed and
            // mode can't change during casting.
            castButton.setVisibility(View.GONE);
            speedItem.setVisibility(View.GONE);
            speedButton.setVisibility(View.GONE);
            listenButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onBackPressed() {
        // Same teardown as the custom back item. After the checks, the system back handling runs
        // through super.onBackPressed().
        if (MLPlayer.CURRENTTYPE == 1) {
            MLPlayer jzVideoPlayer = (MLPlayer) MLPlayer.CURRENT_JZVD;
            if (jzVideoPlayer != null) {
                //保存播放进度
                long currentPosition = jzVideoPlayer.getCurrentPositionWhenPlaying();
                saveProgress(currentPosition);
            }
            //退出界面前释放视频
            Jzvd.releaseAllVideos();
            BaseActivity.currentCourseFile = null;
            unbindPlayerService();//释放音视频播放
        }

        if (Jzvd.backPress()) {
            return;
        }
        //从系统通知中打开时，判断App是否已经打开
        if (!MainActivityChecker.isMainActivityRunning(CourseFileActivity.this)) {
            // 否，表示当前的 Activity 是第一个启动的 Activity，就启动初始 Activity
            Intent launchIntent = new Intent(getApplicationContext(), SplashActivity.class);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launchIntent);
        }
        super.onBackPressed();
    }

    /**
     * 显示校验输入昵称弹框
     */
    public final void promptNickname() {
        // Only names that start with 用户 are prompted. "用户5821" opens the dialog, while "abc" or a
        // null name returns without showing anything.
        String userName = this.userSession.getUserName();

        if (userName == null) {
            return;
        }

        if (!userName.startsWith("用户")) {
            return;
        }

        // 1. 创建AlertDialog.Builder对象
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // 2. 设置标题
        builder.setTitle("设置昵称，让留言更闪亮");

        // 创建EditText
        final EditText nickInput = new EditText(this);
        nickInput.setText(userName);
        builder.setView(nickInput); // 将输入框添加到AlertDialog中

        // 3. 设置按钮和响应事件
        builder.setPositiveButton("保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 在按钮被点击时执行的操作
                String newName = nickInput.getText().toString();
                // Only an empty string is rejected, so a name of spaces is sent as typed. The
                // positive button still closes the dialog after the toast.
                if (newName.equals("")) {
                    ToastUtils.show("昵称不能为空");
                    return;
                }

                //发起网络请求
                HashMap<String, String> bizParams = new HashMap<>();
                bizParams.put("paraValue", newName);
                // The new name goes to CourseNameChangeCallback together with the
                // /user/update/nick_name response.
                getPresenter().post("/user/update/nick_name", true, bizParams, BaseBean.class).subscribe(new CourseNameChangeCallback(CourseFileActivity.this, newName));
            }
        });

        builder.setNegativeButton("取消", null);

        // 4. 创建并显示AlertDialog
        AlertDialog dialog = builder.create();
        dialog.show();

        // AlertDialog only provides its buttons once the dialog has been created, so the styling
        // runs after show().
        Button confirmButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        confirmButton.setTextColor(Color.parseColor("#333333"));
        confirmButton.setBackgroundColor(Color.WHITE);

        //对弹框中的取消按钮进行更新
        Button cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        cancelButton.setTextColor(Color.parseColor("#999999"));
        cancelButton.setBackgroundColor(Color.WHITE);
        nickInput.setTextColor(Color.parseColor("#333333"));

        //自动弹出虚拟键盘
        nickInput.requestFocus();
        //输入框横向边距
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) nickInput.getLayoutParams();
        layoutParams.setMargins(w0_2.f(this, 20.0F), 0, w0_2.f(this, 20.0F), 0);
        nickInput.setLayoutParams(layoutParams);
    }

    /**
     * 分页加载用户留言
     */
    public final void loadComments() {
        // Request body shape: pageNo, pageSize 20, and a nested searchInput holding courseId and
        // the loaded lesson's fileId.
        HashMap<String, Object> searchInput = new HashMap<>();
        searchInput.put("courseId", courseId);
        searchInput.put("fileId", courseFile.fileId);
        HashMap<String, Object> pageParams = new HashMap<>();
        pageParams.put("pageNo", commentPage);
        pageParams.put("pageSize", 20);
        pageParams.put("searchInput", searchInput);
        getPresenter().post("/course/comment/list", true, pageParams, CommentObject.class).subscribe(new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                CommentObject res = (CommentObject) o;
                // Rows are appended, never replaced, so page 2 adds to page 1. Starting over
                // depends on the caller clearing comments.
                comments.addAll(res.pageData);
                //第一页没有数据时，显示空视图
                if (commentPage == 1 && comments.size() == 0) {
                    View emptyView = getLayoutInflater().inflate(R.layout.empty_view, contentList, false);
                    TextView emptyText = emptyView.findViewById(R.id.emptyText);
                    emptyText.setText("暂无留言");
                    commentAdapter.setEmptyView(emptyView);
                }
                commentAdapter.setList(comments);
                // A later page that returns zero rows takes the first path. Page 1 always takes
                // the second path, even when it is empty.
                if (res.pageData.size() == 0 && commentPage != 1) {
                    commentAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    commentAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    /**
     * 底部按钮点击监听
     */
    @Override
    public void onClick(View v) {
        // Clicks that arrive before the first build has created the tabs, drag buttons and comment
        // list are ignored.
        if (tabsView == null || dragButton == null || tabDragButton == null || commentList == null) {
            return;
        }

        View tabButtonBuySubscribe = tabsView.findViewById(R.id.tabIndicatorBuySubscribe);
        View tabButtonContent = tabsView.findViewById(R.id.tabIndicatorContent);
        View tabButtonComment = tabsView.findViewById(R.id.tabIndicatorComment);
        // top is where the pinned tabs sit, below the status bar plus itemMargin. Example: 72 px
        // status bar and 24 px margin give 96.
        int result = Float.valueOf(getResources().getDimension(R.dimen.itemMargin)).intValue();
        int statusBarHeight = DisplayUtils.getStatusBarHeight();
        int top = statusBarHeight + result;

        // Forced visible because the inline list tabs can be clicked while the pinned copy is
        // still hidden.
        tabsView.setVisibility(View.VISIBLE);
        switch (v.getId()) {
            case R.id.tabButtonBuySubscribe:
                //点击课程列表，进行的动画
                tabButtonBuySubscribe.setVisibility(View.VISIBLE);
                tabButtonContent.setVisibility(View.INVISIBLE);
                tabButtonComment.setVisibility(View.INVISIBLE);

                contentList.setVisibility(View.VISIBLE);
                commentList.setVisibility(View.GONE);
                dragButton.setVisibility(View.VISIBLE);
                tabDragButton.setVisibility(View.VISIBLE);

                //判断是否为音频课程
                LinearLayoutManager layoutManager = (LinearLayoutManager) contentList.getLayoutManager();
                // Video and text lessons simply return to the list top. Audio lessons also sync
                // the inline tab indicators and align the inline tabs under the pinned bar.
                if (!this.courseFile.fileType.equals("1")) {
                    //视频或者图文课程
                    layoutManager.scrollToPositionWithOffset(0, 0);
                    return;
                }

                View listTabButtonBuySubscribe = listTabsView.findViewById(R.id.tabIndicatorBuySubscribe);
                View listTabButtonContent = listTabsView.findViewById(R.id.tabIndicatorContent);
                View listTabButtonComment = listTabsView.findViewById(R.id.tabIndicatorComment);
                listTabButtonBuySubscribe.setVisibility(View.VISIBLE);
                listTabButtonContent.setVisibility(View.INVISIBLE);
                listTabButtonComment.setVisibility(View.INVISIBLE);

                //音频课程，需要滚动到导航栏置顶
                int targetOffset = listTabsView.getTop() - top;
                // A negative offset lifts the headers off screen. Example: listTabsView top 900
                // and top 96 give targetOffset 804 and an offset of -805, which puts the inline
                // tabs one pixel above the pinned bar.
                layoutManager.scrollToPositionWithOffset(0, -1 - targetOffset);
                break;
            case R.id.tabButtonContent:
                //点击课程内容，进行的动画
                if (this.courseFile.fileType.equals("1")) {
                    //判断音频课程
                    View listTabButtonBuySubscribe1 = listTabsView.findViewById(R.id.tabIndicatorBuySubscribe);
                    View listTabButtonContent1 = listTabsView.findViewById(R.id.tabIndicatorContent);
                    View listTabButtonComment1 = listTabsView.findViewById(R.id.tabIndicatorComment);
                    listTabButtonBuySubscribe1.setVisibility(View.INVISIBLE);
                    listTabButtonContent1.setVisibility(View.VISIBLE);
                    listTabButtonComment1.setVisibility(View.INVISIBLE);
                }
                tabButtonBuySubscribe.setVisibility(View.INVISIBLE);
                tabButtonContent.setVisibility(View.VISIBLE);
                tabButtonComment.setVisibility(View.INVISIBLE);
                contentList.setVisibility(View.VISIBLE);
                dragButton.setVisibility(View.VISIBLE);
                tabDragButton.setVisibility(View.VISIBLE);
                commentList.setVisibility(View.GONE);

                //滑动到课程小节内容（列表尾部）
                int footerPosition;
                // Chooses the scroll target. When m() is true it is -1. Otherwise it is the data
                // size plus 1 when o() is true: 10 rows with o() true give 11, and with o() false
                // give 10.
                if (contentAdapter.hasEmptyView()) {
                    if (contentAdapter.getHeaderWithEmptyEnable()) {
                        contentAdapter.hasHeaderLayout();
                    }
                    footerPosition = -1;
                } else {
                    int headerCount = contentAdapter.hasHeaderLayout() ? 1 : 0;
                    footerPosition = contentAdapter.getData().size() + headerCount;
                }
                contentList.scrollToPosition(footerPosition);
                break;
            case R.id.tabButtonComment:
                //点击用户留言，进行的动画
                if (this.courseFile.fileType.equals("1")) {
                    //判断音频课程
                    View listTabButtonBuySubscribe1 = listTabsView.findViewById(R.id.tabIndicatorBuySubscribe);
                    View listTabButtonContent1 = listTabsView.findViewById(R.id.tabIndicatorContent);
                    View listTabButtonComment1 = listTabsView.findViewById(R.id.tabIndicatorComment);
                    listTabButtonBuySubscribe1.setVisibility(View.INVISIBLE);
                    listTabButtonContent1.setVisibility(View.INVISIBLE);
                    listTabButtonComment1.setVisibility(View.VISIBLE);
                }
                tabButtonBuySubscribe.setVisibility(View.INVISIBLE);
                tabButtonContent.setVisibility(View.INVISIBLE);
                tabButtonComment.setVisibility(View.VISIBLE);
                dragButton.setVisibility(View.GONE);
                tabDragButton.setVisibility(View.GONE);
                // Reset before either request, so paging restarts and rows from an earlier visit
                // don't mix with new ones.
                this.commentPage = 1;
                this.comments.clear();

                // Logged-in users get their own comments first from /course/my_comment/list, which
                // is filtered by currentFileId. That response is handled by CourseFileListCallback
                // instead of going straight to loadComments.
                if (this.userSession.isLogin()) {
                    HashMap<String, String> searchInput = new HashMap<>();
                    searchInput.put("courseId", this.courseId);
                    searchInput.put("fileId", this.currentFileId);
                    getPresenter().post("/course/my_comment/list", false, searchInput, CommentObject.CommentContentObject.class).subscribe(new CourseFileListCallback(this));
                } else {
                    //加载评论
                    loadComments();
                }

                contentList.setVisibility(View.GONE);
                commentList.setVisibility(View.VISIBLE);
                break;
        }
    }

    public static final int UNSET = 0;

    /**
     * 页面内容加载
     */
    public final void loadCourseFile(String fileId) {
        // Path is /course/play/{courseId}/{fileId}. Example: courseId 12 and fileId 7 give
        // /course/play/12/7, and a null fileId is concatenated as the text "null".
        String url = "/course/play/" + courseId + "/" + fileId;
        getPresenter().get(url, true, null, CourseFileObject.class)
                .subscribe(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        CourseFileObject res = (CourseFileObject) o;
                        // courserId is filled in from this screen because later checks compare
                        // currentCourseFile.courserId between screens.
                        res.courserId = courseId;
                        courseFile = res;
                        contentItems = res.fileList;
                        // 标记当前播放的小节
                        for (int i = 0; i < contentItems.size(); i++) {
                            CourseFileContentObject contentItem = contentItems.get(i);
                            contentItem.selected = false;//其他先改成false
                            if (!courseFile.fileId.equals(contentItem.courseFileId)) {
                                continue;
                            }
                            selectedIndex = i;
                            contentItem.selected = true;
                            courseFile.playProcess = contentItem.playProcess;
                        }
                        //每次加载的时候，都判断是否已领取该课程
                        contentAdapter.studyMode = courseFile.mine;
                        //重置选中状态
                        contentAdapter.setList(contentItems);

                        //正在播放其他课程的视频时，退出听视频模式
                        if (currentCourseFile != null && currentCourseFile.fileType.equals("0")) {
                            if (!currentCourseFile.courserId.equals(res.courserId)) {
                                listenMode = false;//切换到视频模式
                            }
                        }

                        // detailView marks the first build. Layout, headers, listeners and nav
                        // items below are made once, and later loads reuse them whatever fileType
                        // the new lesson has.
                        if (detailView == null) {
                            //第一次构造头部和尾部，小节内容不会变，所以只添加一次
                            if (courseFile.fileType.equals("0")) {
                                //视频课程，修改页面UI
                                StatusBarUtils.setLightStatusBar(CourseFileActivity.this);
                                StatusBarUtils.setTransparentStatusBar(CourseFileActivity.this);
                                //添加返回按钮
                                addBackButton();
                                videoContainer = findViewById(R.id.videoContainer);
                                videoContainer.setVisibility(View.VISIBLE);
                                //代码指定页面的高度
                                int windowWidth = DisplayUtils.getScreenWidth();
                                // 16:9 box from the screen width with integer division: width 1080
                                // gives 9720 / 16 = 607 px.
                                int height = windowWidth * 9 / 16;
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
                                layoutParams.height = height;
                                //显示在状态栏之下
                                int topMargin = DisplayUtils.getStatusBarHeight();
                                layoutParams.topMargin = topMargin;
                                videoContainer.setLayoutParams(layoutParams);

                                // 添加一个Header，以便将列表的第一条向下推
                                ViewGroup parent = (ViewGroup) contentList.getParent();
                                View headerView = getLayoutInflater().inflate(R.layout.content_list_top_view, parent, false);
                                contentAdapter.addHeaderView(headerView);

                                tabsView = findViewById(R.id.tabsView);
                                tabsView.setVisibility(View.VISIBLE);
                            } else {
                                //非视频课程，修改页面UI
                                BarButtonItem buttonItem = new BarButtonItem(CourseFileActivity.this);
                                buttonItem.imageButton.setImageDrawable(getDrawable(R.mipmap.img_log_off));
                                navigationBar.setLeftBarItem(buttonItem);
                                buttonItem.imageButton.setOnClickListener(new CourseFinishClickListener(CourseFileActivity.this));
                                findViewById(R.id.bar_shadow).setVisibility(View.GONE);

                                tabsView = findViewById(R.id.tabsView);
                                // The pinned tabs sit at the same top offset that onClick uses to
                                // line up the inline tabs.
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tabsView.getLayoutParams();
                                //显示位置修改成标题之下
                                int result = Float.valueOf(getResources().getDimension(R.dimen.itemMargin)).intValue();
                                int statusBarHeight = DisplayUtils.getStatusBarHeight();
                                int top = statusBarHeight + result;
                                layoutParams.setMargins(0, top, 0, 0);
                                tabsView.setLayoutParams(layoutParams);
                                // 设置好后，先藏起来，滑到内容区域后再显示。
                                tabsView.setVisibility(View.GONE);
                                tabsView.bringToFront();

                                //列表置顶显示
                                RelativeLayout.LayoutParams listLayoutParams = (RelativeLayout.LayoutParams) contentList.getLayoutParams();
                                listLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                contentList.setLayoutParams(listLayoutParams);

                                // 添加一个Header，以便将音频播放器显示出来。
                                ViewGroup parent = (ViewGroup) contentList.getParent();
                                listHeaderView = getLayoutInflater().inflate(R.layout.content_list_header, parent, false);
                                // The audio header, ad, inline tabs and spacer are passed to
                                // BaseQuickAdapter.e with indices 0 to 3 in that order, each with
                                // 4 as the last argument.
                                contentAdapter.addHeaderView(listHeaderView, 0);
                                audioContainer = listHeaderView.findViewById(R.id.audio_container);
                                int windowWidth = DisplayUtils.getScreenWidth();
                                RelativeLayout.LayoutParams audioLayoutParams = (RelativeLayout.LayoutParams) audioContainer.getLayoutParams();
                                // Height is 460/375 of the screen width: 1080 gives 496800 / 375 =
                                // 1324 px.
                                audioLayoutParams.height = windowWidth * 460 / 375;
                                audioContainer.setLayoutParams(audioLayoutParams);

                                //广告在listHeader之后，显示广告
                                ((RelativeLayout) findViewById(R.id.adParentRelativeLayout)).removeView(adView);
                                contentAdapter.addHeaderView(adView, 1);

                                // 添加一个ListTab，以便滚到内容区域时显示
                                listTabsView = getLayoutInflater().inflate(R.layout.content_list_tabs, parent, false);
                                contentAdapter.addHeaderView(listTabsView, 2);

                                TextView listBuySubscribeText = listTabsView.findViewById(R.id.tabBuySubscribeText);
                                TextView listContentText = listTabsView.findViewById(R.id.tabContentText);
                                TextView listCommentText = listTabsView.findViewById(R.id.tabCommentText);
                                // old_mode selects larger text throughout this build: tabs use 18
                                // instead of 16, the floating button 16 instead of 14, and the
                                // comment button 15 instead of 13.
                                if (preferences.getBoolean("old_mode")) {
                                    listBuySubscribeText.setTextSize(18);//课程目录
                                    listContentText.setTextSize(18);//课程详情
                                    listCommentText.setTextSize(18);//用户留言
                                } else {
                                    listBuySubscribeText.setTextSize(16);//课程目录
                                    listContentText.setTextSize(16);//课程详情
                                    listCommentText.setTextSize(16);//用户留言
                                }

                                // 添加一个Header，以便将列表的第一条向下推
                                View headerView = getLayoutInflater().inflate(R.layout.content_list_top_view, parent, false);
                                contentAdapter.addHeaderView(headerView, 3);

                                //设置滑动监听
                                contentList.addOnScrollListener(new CourseFileScrollListener(CourseFileActivity.this));

                                View listButtonBuySubscribe = listTabsView.findViewById(R.id.tabButtonBuySubscribe);
                                View listButtonContent = listTabsView.findViewById(R.id.tabButtonContent);
                                View listButtonComment = listTabsView.findViewById(R.id.tabButtonComment);
                                // The inline tab buttons share ids with the pinned ones, so one
                                // switch in onClick serves both copies.
                                listButtonBuySubscribe.setOnClickListener(CourseFileActivity.this);
                                listButtonContent.setOnClickListener(CourseFileActivity.this);
                                listButtonComment.setOnClickListener(CourseFileActivity.this);

                                TextView listBuySubscribeButtonText = listTabsView.findViewById(R.id.tabBuySubscribeText);
                                TextView listContentButtonText = listTabsView.findViewById(R.id.tabContentText);
                                listBuySubscribeButtonText.setText("课程列表");
                                listContentButtonText.setText("课程内容");
                            }

                            View buttonBuySubscribe = tabsView.findViewById(R.id.tabButtonBuySubscribe);
                            View buttonContent = tabsView.findViewById(R.id.tabButtonContent);
                            View buttonComment = tabsView.findViewById(R.id.tabButtonComment);
                            buttonBuySubscribe.setOnClickListener(CourseFileActivity.this);
                            buttonContent.setOnClickListener(CourseFileActivity.this);
                            buttonComment.setOnClickListener(CourseFileActivity.this);
                            TextView buySubscribeText = tabsView.findViewById(R.id.tabBuySubscribeText);
                            TextView contentText = tabsView.findViewById(R.id.tabContentText);
                            TextView commentText = tabsView.findViewById(R.id.tabCommentText);
                            buySubscribeText.setText("课程列表");
                            contentText.setText("课程内容");
                            if (preferences.getBoolean("old_mode")) {
                                buySubscribeText.setTextSize(18);//课程目录
                                contentText.setTextSize(18);//课程详情
                                commentText.setTextSize(18);//用户留言
                            } else {
                                buySubscribeText.setTextSize(16);//课程目录
                                contentText.setTextSize(16);//课程详情
                                commentText.setTextSize(16);//用户留言
                            }

                            //课程小节详情
                            ViewGroup parent = (ViewGroup) contentList.getParent();
                            // detailView holds the WebView and title that every load refreshes
                            // further down.
                            detailView = getLayoutInflater().inflate(R.layout.content_course_file_detail, parent, false);
                            contentAdapter.addFooterView(detailView);
                            // 点击列表的Item，进行跳转播放
                            contentAdapter.setOnItemClickListener(new CourseFileItemClickListener(CourseFileActivity.this));

                            //课程评论页面构建
                            commentList = findViewById(R.id.courseCommentList);
                            commentAdapter = new CourseCommentAdapter(comments);
                            commentList.setLayoutManager(new LinearLayoutManager(CourseFileActivity.this));
                            commentList.setAdapter(commentAdapter);
                            commentList.setVisibility(View.GONE);
                            commentAdapter.getLoadMoreModule().setOnLoadMoreListener(new CourseFileProgressListener(CourseFileActivity.this));
                            commentAdapter.getLoadMoreModule().setEnableLoadMore(true);
                            commentAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
                            BaseLoadMoreModule loadMoreModule = commentAdapter.getLoadMoreModule();
                            loadMoreModule.setLoadMoreView(new SimpleLoadMoreView());

                            //评论列表头部
                            View commentHeaderView = getLayoutInflater().inflate(R.layout.comment_list_header, (ViewGroup) commentList.getParent(), false);
                            TextView userCommentText = commentHeaderView.findViewById(R.id.topCommentText);
                            userCommentText.setText("用户留言");
                            commentAdapter.addHeaderView(commentHeaderView);
                            commentAdapter.callback = new CourseCommentActionListener(CourseFileActivity.this);
                            commentAdapter.setOnItemLongClickListener((adapter, view, position) -> { new ReportDialogClickListener(CourseFileActivity.this).onClick(view); return true; });

                            dragButton = findViewById(R.id.dragButton);
                            tabDragButton = findViewById(R.id.float_view);
                            dragButton.setOnClickListener(new CourseFeedbackClickListener(CourseFileActivity.this));
                            TextView dragTextView = dragButton.findViewById(R.id.dragTextView);
                            // commentButton comes from initView, so initView has to run before the
                            // first response reaches here.
                            TextView dragContentText = commentButton.findViewById(R.id.writeCommentText);
                            if (preferences.getBoolean("old_mode")) {
                                dragTextView.setTextSize(16);//悬浮按钮字体大小
                                dragContentText.setTextSize(15);//写评论字体大小
                            } else {
                                dragTextView.setTextSize(14);//悬浮按钮字体大小
                                dragContentText.setTextSize(13);//写评论字体大小
                            }

                            //添加播放倍速按钮
                            LayoutInflater inflater = getLayoutInflater();
                            // Inflated without a parent. The cast relies on speedText's parent in
                            // course_player_speed_item being a RelativeLayout, which gives params
                            // that accept the top margin.
                            View playerSpeedView = inflater.inflate(R.layout.course_player_speed_item, null, false);
                            speedText = playerSpeedView.findViewById(R.id.playerSpeedText);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) speedText.getLayoutParams();
                            layoutParams.setMargins(0, w0_2.f(CourseFileActivity.this, 14.0F), 0, 0);
                            speedText.setLayoutParams(layoutParams);
                            if (courseFile.fileType.equals("1")) {
                                //音频类型
                                speedText.setTextColor(Color.BLACK);
                            }
                            speedItem = new BarButtonItem(CourseFileActivity.this);
                            speedItem.setCustomView(playerSpeedView);
                            navigationBar.addRightBarItem(speedItem);
                            speedText.setOnClickListener(new PlaybackSpeedDialogListener(CourseFileActivity.this));

                            if (courseFile.fileType.equals("0")) {
                                //视频课程的导航栏按钮
                                speedButton = new BarButtonItem(CourseFileActivity.this);
                                speedButton.imageButton.setImageDrawable(getDrawable(R.mipmap.img_course_player_speed));
                                speedButton.setOnClickListener(new ShowShareButtonsListener(CourseFileActivity.this));
                                navigationBar.addRightBarItem(speedButton);

                                listenButton = new BarButtonItem(CourseFileActivity.this);
                                listenButton.imageButton.setImageDrawable(getDrawable(R.mipmap.img_course_listen));
                                listenButton.setOnClickListener(new CourseFileToggleListener(CourseFileActivity.this));
                                navigationBar.addRightBarItem(listenButton);
                                // In listen mode both video-only buttons start hidden, matching
                                // what switchListenMode does when it turns the mode on.
                                if (listenMode) {
                                    listenButton.setVisibility(View.GONE);
                                    speedButton.setVisibility(View.GONE);
                                } else {
                                    listenButton.setVisibility(View.VISIBLE);
                                    speedButton.setVisibility(View.VISIBLE);
                                }
                            }

                            castButton = new BarButtonItem(CourseFileActivity.this);
                            if (courseFile.fileType.equals("0")) {
                                //视频课程图标
                                castButton.imageButton.setImageDrawable(getDrawable(R.mipmap.img_course_castscreen_video));
                            } else {
                                //音频课程图标
                                castButton.imageButton.setImageDrawable(getDrawable(R.mipmap.img_course_castscreen_audio));
                            }
                            navigationBar.addRightBarItem(castButton);

                            //初始化加载视图
                            loadingView = LayoutInflater.from(CourseFileActivity.this).inflate(R.layout.loading_view, null);
                            RelativeLayout loadingContainer = findViewById(R.id.adParentRelativeLayout);
                            loadingContainer.addView(loadingView);
                            loadingView.setVisibility(View.GONE);
                        }

                        // Runs on every load, so items hidden by the cast overlay come back after
                        // switching lessons.
                        castButton.setVisibility(View.VISIBLE);
                        speedItem.setVisibility(View.VISIBLE);
                        //非听视频模式下，显示听视频按钮
                        if (listenButton != null && !listenMode) {
                            listenButton.setVisibility(View.VISIBLE);
                        }
                        //非听视频模式下，显示速率按钮
                        if (speedButton != null && !listenMode) {
                            speedButton.setVisibility(View.VISIBLE);
                        }

                        //同一课程切换小节时，显示当前的播放速率
                        if (BaseActivity.currentCourseFile != null && BaseActivity.currentCourseFile.courserId.equals(courseFile.courserId) && !BaseActivity.currentCourseFile.fileId.equals(courseFile.fileId)) {
                            MLPlayer jzvdStd = (MLPlayer) MLPlayer.CURRENT_JZVD;
                            if (jzvdStd != null) {
                                playSpeed = jzvdStd.getPlaySpeed();
                                speedText.setText(playSpeed + " 倍");
                            }
                        }

                        //切换到其他小节时，释放之前的播放
                        if (BaseActivity.currentCourseFile != null && !BaseActivity.currentCourseFile.fileId.equals(courseFile.fileId)) {
                            // A different lesson releases the old player. Watch mode (type 1) also
                            // releases it on every load, even for the same lesson.
                            Jzvd.releaseAllVideos();
                        }

                        //看视频模式下，释放之前的播放
                        if (MLPlayer.CURRENTTYPE == 1) {
                            Jzvd.releaseAllVideos();
                        }

                        //记录当前播放的课程小节
                        if (courseFile != null) {
                            // courseFile was assigned from the response above, so the non-null
                            // branch always runs here. The watch-mode paths below set the shared
                            // file back to null.
                            currentCourseFile = courseFile;
                        } else {
                            currentCourseFile = null;
                        }

                        //加载图文详情
                        WebView webView = detailView.findViewById(R.id.cardWebView);
                        String span = CacheUtils.wrapHtmlContent(courseFile.fileContent);
                        webView.loadDataWithBaseURL(null, span, "text/html", "utf-8", null);
                        // Script in the loaded page reaches JsBridge under the name imagelistner,
                        // spelled exactly that way.
                        webView.addJavascriptInterface(new JsBridge(CourseFileActivity.this), "imagelistner");
                        webView.setWebViewClient(new ImageLoadWebViewClient());
                        TextView detailCourseTitle = detailView.findViewById(R.id.detailCourseTitle);
                        detailCourseTitle.setText("课程内容");

                        // Player setup needs the bound service. Until onServiceConnected fills
                        // both fields, the lesson shows its content without a player.
                        if (musicBinder != null && musicService != null) {
                            if (courseFile.fileType.equals("0")) {
                                //视频课程，播放器已存在时，将播放器挂载到新课程的父控件
                                if (MLPlayer.CURRENT_JZVD != null) {
                                    //判断是否是听视频模式，在MLPlayer设置类型不同
                                    if (listenMode) {
                                        // Listen mode (3) keeps the shared file so the audio keeps
                                        // going after leaving. Watch mode (1) clears it, and that
                                        // type is what back and onDestroy tear down.
                                        MLPlayer.CURRENTTYPE = 3;
                                    } else {
                                        BaseActivity.currentCourseFile = null;
                                        MLPlayer.CURRENTTYPE = 1;
                                    }
                                    // The player is detached from the previous screen's container
                                    // before this one takes it, because a view can have only one
                                    // parent.
                                    ViewGroup vp = (ViewGroup) (MLPlayer.CURRENT_JZVD.getParent());
                                    if (vp != null) {
                                        //将播放器从之前的控件中移除，然后添加到新的控件上
                                        vp.removeView(MLPlayer.CURRENT_JZVD);
                                    }

                                    videoContainer.removeAllViews();
                                    videoContainer.addView(MLPlayer.CURRENT_JZVD, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                    // No fileUrl: the cover and start button are stacked on top of
                                    // the already attached player instead of replacing it.
                                    if (TextUtils.isEmpty(courseFile.fileUrl)) {
                                        BaseActivity.currentCourseFile = null;
                                        //没有fileUrl说明小节是图文，视频播放容器加载封面
                                        MLImageView imageView = new MLImageView(CourseFileActivity.this, null);
                                        String coverSize = courseFile.fileImg;
                                        imageView.loadResizedImage(DisplayUtils.getScreenWidth(), 0, coverSize);
                                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        videoContainer.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                                        ImageView imageButton = new ImageView(CourseFileActivity.this);
                                        imageButton.setImageResource(R.mipmap.img_start_video);
                                        videoContainer.addView(imageButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                                        //按钮点击事件
                                        imageButton.setOnClickListener(new CourseFileReloadListener(CourseFileActivity.this));

                                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageButton.getLayoutParams();
                                        layoutParams.gravity = Gravity.CENTER;
                                        imageButton.setLayoutParams(layoutParams);
                                    } else {
                                        MLPlayer player = (MLPlayer) MLPlayer.CURRENT_JZVD;
                                        player.setCourseFileObject(courseFile);
                                        if (player.state == 7) {
                                            //播放完成后，重新加载课程时，释放播放器
                                            Jzvd.releaseAllVideos();
                                        }

                                        // Rebinds the player's return_video control to this
                                        // activity so it switches this screen back to watch mode.
                                        bindReturnButton();

                                        //获取正在播放的视频倍速
                                        playSpeed = player.getPlaySpeed();
                                        speedText.setText(playSpeed + " 倍");
                                    }
                                } else if (TextUtils.isEmpty(courseFile.fileUrl)) {
                                    BaseActivity.currentCourseFile = null;
                                    //没有fileUrl说明小节是图文，视频播放容器加载封面
                                    MLImageView imageView = new MLImageView(CourseFileActivity.this, null);
                                    String coverSize = courseFile.fileImg;
                                    imageView.loadResizedImage(DisplayUtils.getScreenWidth(), 0, coverSize);
                                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    videoContainer.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                                    ImageView imageButton = new ImageView(CourseFileActivity.this);
                                    imageButton.setImageResource(R.mipmap.img_start_video);
                                    videoContainer.addView(imageButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                                    //按钮点击事件
                                    imageButton.setOnClickListener(new CourseFileRefreshListener(CourseFileActivity.this));

                                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageButton.getLayoutParams();
                                    layoutParams.gravity = Gravity.CENTER;
                                    imageButton.setLayoutParams(layoutParams);
                                } else {
                                    //判断是否要听视频，修改播放类型
                                    MLPlayer player;
                                    // Both paths reuse the service's single player and create it
                                    // if missing. Listen mode sets audioOnly true and type 3 and
                                    // keeps the shared file. Watch mode sets audioOnly false and
                                    // type 1 and clears the shared file.
                                    if (listenMode) {
                                        MLPlayer.CURRENTTYPE = 3;
                                        //听视频模式
                                        MusicService service = musicBinder.service;
                                        if (service.player == null) {
                                            service.initPlayer();
                                        }
                                        player = service.player;
                                        ViewParent playerParent = player.getParent();
                                        if (playerParent != null) {
                                            ((ViewGroup) playerParent).removeView(player);
                                        }
                                        videoContainer.removeAllViews();
                                        videoContainer.addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                        musicService.audioOnly = true;
                                        musicBinder.play(courseFile, selectedIndex);
                                    } else {
                                        BaseActivity.currentCourseFile = null;
                                        MLPlayer.CURRENTTYPE = 1;
                                        MusicService service = musicBinder.service;
                                        if (service.player == null) {
                                            service.initPlayer();
                                        }
                                        player = service.player;
                                        ViewParent playerParent = player.getParent();
                                        if (playerParent != null) {
                                            ((ViewGroup) playerParent).removeView(player);
                                        }
                                        musicService.audioOnly = false;
                                        videoContainer.removeAllViews();
                                        videoContainer.addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                        musicBinder.play(courseFile, selectedIndex);//进行播放
                                    }
                                    //设置播放视频的倍速
                                    player.setPlaySpeed(playSpeed);

                                    //设置视频封面的图片
                                    Glide.with(CourseFileActivity.this).load(courseFile.fileImg).into(player.posterImageView);
                                    bindReturnButton();
                                }
                            } else if (courseFile.fileType.equals("1")) {
                                //音频课程播放
                                if (MLPlayer.CURRENT_JZVD != null) {
                                    // Audio lessons always use type 2, which neither back nor
                                    // onDestroy tears down.
                                    MLPlayer.setCURRENTTYPE(2);
                                    ViewGroup vp = (ViewGroup) (MLPlayer.CURRENT_JZVD.getParent());
                                    if (vp != null) {
                                        //将播放器从之前的控件中移除，然后添加到新的控件上
                                        vp.removeView(MLPlayer.CURRENT_JZVD);
                                    }
                                    audioContainer.removeAllViews();
                                    audioContainer.addView(MLPlayer.CURRENT_JZVD, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                    MLPlayer jzVideoPlayer = (MLPlayer) MLPlayer.CURRENT_JZVD;
                                    // BaseActivity.currentCourseFile equals courseFile here, since
                                    // it was assigned above and no audio path clears it.
                                    jzVideoPlayer.setCourseFileObject(BaseActivity.currentCourseFile);
                                    jzVideoPlayer.updateStartImage();
                                    if (jzVideoPlayer.state == 7) {
                                        //播放完成后，暂停播放
                                        Jzvd.goOnPlayOnPause();
                                    }
                                    //获取正在播放的音频倍速
                                    playSpeed = jzVideoPlayer.getPlaySpeed();
                                    speedText.setText(playSpeed + " 倍");
                                } else {
                                    MLPlayer.setCURRENTTYPE(2);
                                    MusicService service = musicBinder.service;
                                    if (service.player == null) {
                                        service.initPlayer();
                                    }
                                    MLPlayer mlPlayer = service.player;
                                    musicService.audioOnly = false;
                                    ViewGroup vp = (ViewGroup) (mlPlayer.getParent());
                                    if (vp != null) {
                                        //将播放器从之前的控件中移除，然后添加到新的控件上
                                        vp.removeView(mlPlayer);
                                    }
                                    audioContainer.removeAllViews();
                                    audioContainer.addView(mlPlayer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                    mlPlayer.setCourseFileObject(BaseActivity.currentCourseFile);
                                    musicBinder.play(courseFile, selectedIndex);
                                    //设置播放音频的倍速
                                    mlPlayer.setPlaySpeed(playSpeed);
                                    // With no playback URL, CourseFileRestartListener takes over
                                    // the start button's click.
                                    if (TextUtils.isEmpty(BaseActivity.currentCourseFile.fileUrl)) {
                                        //所选课程没有播放地址时，给startButton添加点击事件
                                        mlPlayer.startButton.setOnClickListener(new CourseFileRestartListener(CourseFileActivity.this));
                                    }
                                }

                                //音频播放器的上一节和下一节按钮
                                ImageView remindAudioLast = audioContainer.findViewById(R.id.remindAudioLast);
                                ImageView remindAudioNext = audioContainer.findViewById(R.id.remindAudioNext);
                                remindAudioLast.setOnClickListener(new CourseFilePreviousListener(CourseFileActivity.this));
                                remindAudioNext.setOnClickListener(new CourseFileNextListener(CourseFileActivity.this));

                                //课程评论
                                TextView userCommentText1 = listTabsView.findViewById(R.id.tabCommentText);
                                // Label examples: 12 comments show 用户留言(12), and 0 or fewer show
                                // plain 用户留言. Audio lessons also update the inline tabs.
                                int commentCount = courseFile.commentCount;
                                if (commentCount > 0) {
                                    String commentCountText = "用户留言(" + commentCount + ")";
                                    userCommentText1.setText(commentCountText);
                                } else {
                                    userCommentText1.setText("用户留言");
                                }
                            }
                            // The pinned tabs get the same count for every lesson type.
                            TextView userCommentText1 = tabsView.findViewById(R.id.tabCommentText);
                            int commentCount1 = courseFile.commentCount;
                            if (commentCount1 > 0) {
                                String commentCountFinal1 = "用户留言(" + commentCount1 + ")";
                                userCommentText1.setText(commentCountFinal1);
                            } else {
                                userCommentText1.setText("用户留言");
                            }

                            //视频播放监听
                            if (!TextUtils.isEmpty(courseFile.fileUrl)) {
                                MLPlayer player = (MLPlayer) MLPlayer.CURRENT_JZVD;
                                if (player != null) {
                                    player.setOnStateCompleteListener(new CourseFilePlayerStateListener(CourseFileActivity.this));
                                }
                            }
                        }

                        //获取广告
                        getPresenter().get("/ad/list/play_page/ad", false, null, AdObject.class).subscribe(new CourseAdLoadCallback(CourseFileActivity.this));

                        //获取分享配置
                        CourseFileShareListener listener = new CourseFileShareListener(CourseFileActivity.this);
                        // Builds /share_config/detail/COURSE and sends it through a separate
                        // ApiRequest bound to this activity.
                        String shareUrl = "/share_config/detail/".concat("COURSE");
                        ApiRequest apiRequest = new ApiRequest();
                        apiRequest.context = CourseFileActivity.this;
                        apiRequest.get(shareUrl, false, null, ShareConfigObject.class).subscribe(new ShareConfigCallback(listener));
                    }
                });
    }

    // 绑定小窗时返回按钮
    public final void bindReturnButton() {
        // Does nothing without a current player or its return_video view. When both exist, a tap
        // calls switchListenMode with false to go back to watch mode.
        MLPlayer jvdStd = (MLPlayer) MLPlayer.CURRENT_JZVD;
        if (jvdStd != null)
            if (jvdStd.return_video != null) {
                //点击小窗返回，切回看视频模式
                jvdStd.return_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchListenMode(CourseFileActivity.this, false);
                    }
                });
            }
    }

    /**
     * 切换列表点击播放课程小节
     */
    public final void playLesson(int index) {
        //重置全部选中状态
        for (CourseFileContentObject item : contentItems) {
            // Selection moves before the access checks, so a tap that leads to login or purchase
            // still marks the new item selected.
            item.selected = false;
        }

        CourseFileContentObject contentItem = contentItems.get(index);
        contentItem.selected = true;
        // Checks run in this order: trial lessons ("1") play for anyone, then login is required,
        // then ownership, and otherwise the claim or purchase dialog opens.
        if (contentItem.isTryPlay.equals("1")) {
            //不管当前的课是否已经点开，都刷新
            contentAdapter.notifyDataSetChanged();

            //如果是试学小节
            this.selectedIndex = index;
            this.currentFileId = contentItem.courseFileId;
            loadCourseFile(this.currentFileId);
        } else if (!userSession.isLogin()) {
            //未登录，进入登录页面
            Intent intent = new Intent(this, LoginActivity.class);
            // currentFileId is not updated on this path, so a login returning 100 reloads the
            // lesson that was already open.
            startActivityForResult(intent, 100);
        } else if (courseFile.mine) {
            //已领取该课程，刷新课程
            //不管当前的课是否已经点开，都刷新
            contentAdapter.notifyDataSetChanged();

            this.selectedIndex = index;
            this.currentFileId = contentItem.courseFileId;
            loadCourseFile(this.currentFileId);
        } else {
            //未领取，先领取
            String showTipText;
            String buttonText;
            // Dialog wording checks specialCourse 1 first, then freeNow, and otherwise treats the
            // course as paid. Every confirm opens CoursePurchaseActivity with request code 100,
            // which reloads the lesson on result 100.
            if (courseFile.specialCourse == 1) {
                //特殊福利
                showTipText = "本课程为专属福利，领取后才能播放哦";
                buttonText = "立即领取";
            } else if (courseFile.freeNow) {
                //免费课程
                showTipText = "本课程为免费课程，领取后可解锁全部内容";
                buttonText = "免费领取";
            } else {
                //付费课程
                showTipText = "本课程为付费课程，购买后才能播放哦";
                buttonText = "立即购买";
            }
            DialogHelper.ChoiceCallback callback = new DialogHelper.ChoiceCallback() {
                @Override
                public void onConfirm() {
                    Intent intent;
                    intent = new Intent(CourseFileActivity.this, CoursePurchaseActivity.class);
                    intent.putExtra("courseId", courseId);
                    startActivityForResult(intent, 100);
                }

                @Override
                public void onCancel() {
                }
            };
            DialogHelper.showChoiceDialog(this, showTipText, buttonText, callback);
        }
    }

    /**
     * 退出时释放播放服务
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only watch mode releases the service here. In listen and audio modes the connection is
        // dropped but the service keeps running after the screen is destroyed.
        if (MLPlayer.CURRENTTYPE == 1) {
            unbindPlayerService();
        } else if (musicService != null) {
            unbindService(serviceConnection);
        }
    }

    /**
     * 切换导航栏背景和状态栏样式
     */
    public static void setNavigationBarStyle(CourseFileActivity activity, boolean highlighted) {
        // Each branch pairs one bar color resource with one status-bar style, so the caller passes
        // the state it needs.
        if (highlighted) {
            activity.navigationBar.setBackgroundColor(activity.getResources().getColor(R.color.navBarHighlighted));
            StatusBarUtils.setDarkStatusBar(activity);
        } else {
            activity.navigationBar.setBackgroundColor(activity.getResources().getColor(R.color.navBarNormal));
            StatusBarUtils.setLightStatusBar(activity);
        }
    }

    /**
     * 听视频音频模式切换
     */
    public static void switchListenMode(CourseFileActivity activity, boolean on) {
        // Does nothing without a current player. The position is read first because
        // releaseAllVideos further down resets the player.
        MLPlayer jzVideoPlayer = (MLPlayer) MLPlayer.CURRENT_JZVD;
        if (jzVideoPlayer != null) {
            //记录之前的播放进度
            long playerPos = jzVideoPlayer.getCurrentPositionWhenPlaying();
            Jzvd.SAVE_PROGRESS = false;
            // Set before the branches because the URL choice further down reads audioOnly.
            activity.musicService.audioOnly = on;

            ViewParent playerParent = jzVideoPlayer.getParent();
            if (playerParent != null) {
                //清理掉旧的父控件
                ((ViewGroup) playerParent).removeView(jzVideoPlayer);
            }

            if (on) {
                // Turning the mode on hides the video-only buttons and makes this lesson the
                // shared current file, so it keeps playing in type 3.
                activity.listenButton.setVisibility(View.GONE);
                activity.speedButton.setVisibility(View.GONE);

                //开启听视频需要将currentCourseFile置为当前播放视频
                if (activity.courseFile != null) {
                    BaseActivity.currentCourseFile = activity.courseFile;
                } else {
                    BaseActivity.currentCourseFile = null;
                }
                activity.listenMode = true;//切换成听视频模式
                MLPlayer.setCURRENTTYPE(3);

                // Each toggle posts a /button_click event whose operator is 开启听视频 or 关闭听视频, with
                // course and lesson ids, and ButtonClickCallback handles the reply.
                HashMap<String, String> bizParams = new HashMap<>();
                bizParams.put("buttonName", "course_video_listen_button");
                bizParams.put("operator", "开启听视频");
                bizParams.put("resourceId", activity.courseFile.courserId);
                bizParams.put("subResourceId", activity.courseFile.fileId);
                bizParams.put("resourceType", "course");
                new UserPrefs();
                ApiRequest apiRequest = new ApiRequest();
                apiRequest.context = activity;
                apiRequest.post("/button_click", false, bizParams, BaseBean.class).subscribe(new ButtonClickCallback());
            } else {
                activity.listenButton.setVisibility(View.VISIBLE);
                activity.speedButton.setVisibility(View.VISIBLE);

                activity.listenMode = false;//回到看视频模式
                BaseActivity.currentCourseFile = null;
                MLPlayer.setCURRENTTYPE(1);

                HashMap<String, String> bizParams = new HashMap<>();
                bizParams.put("buttonName", "course_video_listen_button");
                bizParams.put("operator", "关闭听视频");
                bizParams.put("resourceId", activity.courseFile.courserId);
                bizParams.put("subResourceId", activity.courseFile.fileId);
                bizParams.put("resourceType", "course");
                new UserPrefs();
                ApiRequest apiRequest = new ApiRequest();
                apiRequest.context = activity;
                apiRequest.post("/button_click", false, bizParams, BaseBean.class).subscribe(new ButtonClickCallback());
            }
            MusicService.MusicBinder musicBinder = activity.musicBinder;
            CourseFileObject currentCourseFileNew = activity.courseFile;
            int selectedIndexNew = activity.selectedIndex;
            Jzvd.releaseAllVideos();
            MusicService musicService = musicBinder.service;
            // A new service player is set up for the selected lesson index before the source is
            // attached.
            musicService.initPlayer();
            musicService.fileIndex = selectedIndexNew;
            if (musicService.player != null && currentCourseFileNew != null) {
                musicService.courseFile = currentCourseFileNew;
                JZDataSource dataSource;
                String fileUrl;
                if (musicService.audioOnly) {
                    //播放地址后面加上ali_audio_only字段，说明不需要视频文件
                    fileUrl = currentCourseFileNew.fileUrl + "?ali_audio_only=1";
                    dataSource = new JZDataSource(fileUrl);
                } else {
                    dataSource = new JZDataSource(currentCourseFileNew.fileUrl);
                }
                musicService.player.setUp(dataSource, 0, JZMediaAliyun.class);
                musicService.player.setCourseFileObject(currentCourseFileNew);
                if (!TextUtils.isEmpty(currentCourseFileNew.fileUrl)) {
                    musicService.player.startVideo();
                    // Set just after startVideo so playback resumes at the saved spot. For
                    // example, 95000 ms resumes near 1:35.
                    musicService.player.seekToInAdvance = playerPos;
                    musicService.notifyPlayback(currentCourseFileNew);
                }
            }
            activity.videoContainer.removeAllViews();
            activity.videoContainer.addView(musicService.player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            activity.bindReturnButton();
            // The screen's playSpeed is applied again after the switch, so the chosen speed
            // survives a mode change.
            musicService.player.setPlaySpeed(activity.playSpeed);
        }
    }

    /**
     * 隐藏加载视图
     */
    public static void hideLoadingView(CourseFileActivity activity) {
        activity.loadingView.setVisibility(View.GONE);
    }

    /**
     * 上报倍速按钮点击
     */
    public static void reportSpeedClick(CourseFileActivity activity, String operator) {
        HashMap<String, String> bizParams = new HashMap<>();
        // fileType "0" reports course_video_speed_button and any other type reports
        // course_audio_speed_button. operator is passed through unchanged.
        if (activity.courseFile.fileType.equals("0")) {
            bizParams.put("buttonName", "course_video_speed_button");
        } else {
            bizParams.put("buttonName", "course_audio_speed_button");
        }
        bizParams.put("operator", operator);
        bizParams.put("resourceId", activity.courseFile.courserId);
        bizParams.put("subResourceId", activity.courseFile.fileId);
        bizParams.put("resourceType", "course");
        new UserPrefs();
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.context = activity;
        apiRequest.post("/button_click", false, bizParams, BaseBean.class).subscribe(new ButtonClickCallback());
    }

    /**
     * 释放掉MusicService服务
     */
    public final void unbindPlayerService() {
        // musicService also works as the bound flag: once it is null the method returns early, so
        // back followed by onDestroy unbinds only once.
        if (musicService == null)
            return;

        unbindService(serviceConnection);
        musicService.onDestroy();
        musicService = null;
    }

    /**
     * 保存播放进度
     */
    public final void saveProgress(long currentPosition) {
        // Milliseconds are converted to whole seconds: 125400 becomes 125. The cast to int is
        // applied before the division.
        final int studyTime = (int) currentPosition / 1000;
        StudyProgressUpdater stu = new StudyProgressUpdater(this);
        // Progress is reported against courseId and currentFileId, and the result goes to
        // CourseFileEvaluateListener.
        stu.updateStudyProgress(courseId, currentFileId, studyTime, false, new CourseFileEvaluateListener(this));
    }

    /**
     * 定义Service连接
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Runs after bindService completes. It gives the service this activity and the
            // night-mode flag, then starts the first lesson load.
            musicBinder = (MusicService.MusicBinder) service;
            musicService = musicBinder.service;
            musicService.activity = CourseFileActivity.this;
            int uiMode = getResources().getConfiguration().uiMode;
            // Only the night bits of uiMode are compared, so other mode bits don't affect the
            // flag.
            if ((uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                musicService.nightMode = true;
            } else {
                musicService.nightMode = false;
            }

            currentFileId = pendingFileId;
            loadCourseFile(currentFileId);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only musicService is cleared here, and loadCourseFile's playback branch checks it
            // alongside musicBinder.
            musicService = null;
        }
    };

    @Override
    public final void onConnect(DeviceInfo dev, int errorCode) {
        if (errorCode == 100000) {
            mediaInfo.setMediaType(2);
            throw new NullPointerException();
        }
    }

    @Override
    public final void onDisconnect(DeviceInfo dev, int errorCode, int reasonCode) {
        // Shows the same failure toast whatever error and reason codes arrive.
        ToastUtils.show("连接设备失败,请重试");
    }

    /**
     * 未评价过该课程时，打开评价页面并记录
     */
    public static void promptRateOnce(CourseFileActivity activity) {
        // Already-sent course ids are kept as a single string under CourseFileRatedList, and the
        // check looks for the id as a whole |-separated entry of that string.
        SharedPrefs preferences = activity.preferences;
        String currentCode = activity.courseId;
        String list = preferences.getString("CourseFileRatedList", null);
        if (list != null && ("|" + list + "|").contains("|" + currentCode + "|")) {
            //如果已经评价过则跳出
            return;
        }
        // The rating screen opens first, and the id is recorded right after, whether or not the
        // user actually rates.
        Intent intent = new Intent(activity, CourseRatesActivity.class);
        intent.putExtra("courseId", activity.courseId);
        intent.putExtra("sendPosition", "CourseFileGuide");//标记从哪里进入的评价界面
        activity.startActivity(intent);

        String newList;
        if (list == null) {
            //当没有评价过课程
            newList = currentCode;
        } else {
            newList = android.support.v4.media.session.ListHelpers.joinBuilder(list, "|").append(currentCode).toString();
        }
        preferences.putString("CourseFileRatedList", newList);
    }
}
