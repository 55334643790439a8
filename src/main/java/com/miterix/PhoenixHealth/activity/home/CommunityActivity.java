/*
 * Shows one community topic and its posts. The topic id comes from the "id" extra or, failing
 * that, from the data URI's id query parameter. loadTopicDetail fetches the topic, and its first
 * response builds the adapter: a single-column list for "WORD" topics, a two-column staggered grid
 * otherwise. Every detail response then fills the header and calls loadPosts, which requests one
 * page of posts for the current pageNo and orderType. contentList is shared between the adapter
 * and the EventBus handler, which edits it in place. Refresh events, activity results and
 * load-more all change pageNo before reloading.
 */
package com.miterix.PhoenixHealth.activity.home;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.other.SplashActivity;
import com.miterix.PhoenixHealth.adapter.CommunityAdapter;
import com.miterix.PhoenixHealth.adapter.decoration.CommunityItemDecoration;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.bean.CommunityContentObject;
import com.miterix.PhoenixHealth.bean.CommunityObject;
import com.miterix.PhoenixHealth.bean.UserInfo;
import com.miterix.PhoenixHealth.utils.DisplayUtils;
import com.miterix.PhoenixHealth.utils.MainActivityChecker;
import com.miterix.PhoenixHealth.utils.SharedPrefs;
import com.miterix.PhoenixHealth.utils.StatusBarUtils;
import com.miterix.PhoenixHealth.utils.ToastUtils;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.view.BarButtonItem;
import com.miterix.PhoenixHealth.view.MLImageView;

import app.home.listeners.ReportDialogListener;
import app.home.listeners.CommunityPickResultCallback;
import app.home.listeners.CommunityTopicListener;
import app.home.listeners.CommunityTabListener;
import app.home.listeners.CommunityTabClickListener;
import app.home.listeners.CommunityPublishDialogClickListener;
import app.home.listeners.CommunityPublishClickListener;
import app.home.listeners.CommunityLoadCallback;
import app.home.listeners.CommunityUserInfoCallback;
import app.home.listeners.CommunityNameChangeCallback;
import app.home.listeners.CommunityWowClickListener2;
import app.home.listeners.StaggeredScrollListener;
import app.home.listeners.CommunityWowClickListener3;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import events.CommunityEvent;

import network.ResponseCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.image.ImageEngineFactory;

public class CommunityActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Source of the nickname and login state checked after a post is published.
     */
    public final UserPrefs userPrefs = new UserPrefs();
    public final SharedPrefs prefs = new SharedPrefs(BaseApplication.context);
    /**
     * Used in both the detail URL and the post-list search conditions, so it must be set before
     * loadTopicDetail runs.
     */
    public String topicId;
    /**
     * Sent as orderType in every post-list request; onCreate starts it at "1".
     */
    public String orderType;
    public RecyclerView recyclerView;
    /**
     * Replaced by each detail response; its topicStyle picks the layout and is passed to the post
     * screen on item click.
     */
    public CommunityObject.CommunityListObject topic;
    /**
     * Stays null until the first detail response and is never rebuilt after that, so anything that
     * touches it depends on that response having arrived.
     */
    public CommunityAdapter communityAdapter;
    public View headerView;
    /**
     * 1-based page index for loadPosts. Refresh paths reset it to 1, and load-more increments it
     * before each request.
     */
    public int pageNo = 1;
    /**
     * Receives the images picked through openCamera and openGallery, and hands them to
     * CommunityPickResultCallback.
     */
    public ActivityResultLauncher<Intent> launcher;
    public SwipeRefreshLayout refreshLayout;
    /**
     * The same list the adapter was built with, so in-place edits followed by notifyDataSetChanged
     * update the screen.
     */
    public final ArrayList<CommunityContentObject.CommunityContentDetailObject> contentList = new ArrayList<>();

    @Override
    public final void addBackButton() {
        // Back Button
        BarButtonItem backButtonItem = new BarButtonItem(this);
        ImageView backArrowButton = backButtonItem.iconView;
        backArrowButton.setImageDrawable(getDrawable(R.drawable.common_black_back));
        navigationBar.setLeftBarItem(backButtonItem);
        // Event Handler
        backArrowButton.setOnClickListener(v -> {
            // When no main activity is running, the splash activity is started in a new task
            // before this one finishes, so closing the topic still leaves an app screen open.
            if (!MainActivityChecker.isMainActivityRunning(CommunityActivity.this)) {
                Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                CommunityActivity.this.startActivity(intent);
            }
            CommunityActivity.this.finish();
        });
    }

    @Override
    public final void initView() {
        StatusBarUtils.setLightStatusBar(this);
        addBackButton();
        refreshLayout = findViewById(R.id.refreshLayout);
        // Turns off the pull gesture. The refresh listener set in setupLoadMore only fires if the
        // layout is enabled again.
        refreshLayout.setEnabled(false);
        recyclerView = findViewById(R.id.reclyView);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        translucentTitle = true;
        setContentView(R.layout.activity_community);
        // Get Value
        Intent intent = getIntent();
        // The extra takes priority. The URI's id query parameter is used only when the extra is
        // absent; for example, a URI ending in ?id=42 with no extra gives topicId "42".
        topicId = intent.getStringExtra("id");
        Uri uri = intent.getData();

        if (uri != null) {
            String id = uri.getQueryParameter("id");
            if (topicId == null && id != null) {
                topicId = id;
            }
        }
        orderType = "1";
        // The request is asynchronous. The adapter, header and first page of posts are all created
        // in its callback, not here.
        loadTopicDetail();

        // Activity Result Launcher
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CommunityPickResultCallback(CommunityActivity.this));

        //注册到事件中心
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the adapter can be notified directly from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommunityEvent event) {
        switch (event.action) {
            case "refresh_community":
                //刷新社区
                communityAdapter.getLoadMoreModule().setEnableLoadMore(false);
                pageNo = 1;
                loadTopicDetail();
                break;
            case "community_unwow":
                //取消赞后，回到社区要更新状态
                for (CommunityContentObject.CommunityContentDetailObject object : contentList) {
                    if (object.postId.equals(event.id)) {
                        object.wow = false;
                        object.wowCount--;
                        communityAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case "community_wow":
                //赞后，回到社区要更新状态
                for (CommunityContentObject.CommunityContentDetailObject object : contentList) {
                    if (object.postId.equals(event.id)) {
                        object.wow = true;
                        object.wowCount++;
                        communityAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case "community_delete":
                //删除社区要更新状态
                for (CommunityContentObject.CommunityContentDetailObject object : contentList) {
                    if (object.postId.equals(event.id)) {
                        contentList.remove(object);
                        communityAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 100 for request 100 reloads from page 1 and jumps to the top of the list.
        if (requestCode == 100 && resultCode == 100) {
            pageNo = 1;
            loadTopicDetail();
            recyclerView.scrollToPosition(0);
        }

        // Result 200 does the same reload, then may prompt for a nickname, unless the
        // communityAlreadyChangeName flag is already set.
        if (requestCode == 100 && resultCode == 200) {
            pageNo = 1;
            loadTopicDetail();
            recyclerView.scrollToPosition(0);
            //这里判断是否已经更新过昵称
            if (!storage.getBoolean("communityAlreadyChangeName")) {
                // With no cached name, a logged-in user's profile is requested from /my/home and
                // handed to CommunityUserInfoCallback. Without a login, nothing is shown.
                if (userPrefs.getUserName() == null) {
                    //那么判断是否有登录
                    if (userPrefs.isLogin()) {
                        //有登陆就请求用户信息
                        getPresenter().get("/my/home", false, null, UserInfo.class).execute(new CommunityUserInfoCallback(CommunityActivity.this));
                    }
                } else {
                    showNicknameDialog();
                }
            }
        }
    }

    //昵称修改弹框
    public final void showNicknameDialog() {
        String nickname = userPrefs.getUserName();

        //昵称以"用户"开头时提示修改
        if (nickname != null && nickname.startsWith("用户")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("设置昵称，让留言更闪亮");

            final EditText editText = new EditText(this);
            editText.setText(nickname);
            builder.setView(editText);

            builder.setPositiveButton("保存", (dialog, which) -> {
                String s = editText.getText().toString();
                // Only an exactly empty string is rejected, so input made of spaces is still sent.
                if (s.equals("")) {
                    ToastUtils.show("昵称不能为空");
                } else {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("paraValue", s);
                    // The new name goes out as paraValue, and the callback also receives it as s,
                    // so it can use the value the user typed.
                    getPresenter().post("/user/update/nick_name", true, params, BaseBean.class).execute(new CommunityNameChangeCallback(CommunityActivity.this, s));
                }
            });

            builder.setNegativeButton("取消", null);
            final AlertDialog dialog = builder.create();
            dialog.show();

            // Color Control
            Button btnPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            btnPositive.setTextColor(android.graphics.Color.parseColor("#333333"));
            btnPositive.setBackgroundColor(android.graphics.Color.parseColor("#ffffff"));
            Button btnNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            btnNegative.setTextColor(android.graphics.Color.parseColor("#999999"));
            btnNegative.setBackgroundColor(android.graphics.Color.parseColor("#ffffff"));
            editText.setTextColor(android.graphics.Color.parseColor("#333333"));
            editText.requestFocus();

            // Change margin
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) editText.getLayoutParams();
            params.setMargins((int) (20.0F * this.getResources().getDisplayMetrics().density + 0.5f), 0, (int) (20.0F * this.getResources().getDisplayMetrics().density + 0.5f), 0);
            editText.setLayoutParams(params);
        }
    }

    public final void loadTopicDetail() {
        String url = "/topic/detail/" + topicId;
        getPresenter().get(url, true, null, CommunityObject.CommunityListObject.class).execute(new ResponseCallback() {
            @Override
            public final void onResult(Object t) {
                topic = (CommunityObject.CommunityListObject) t;

                // Layout, header, footer and listeners are built only on the first response. Later
                // responses reuse them and only refresh the header contents below.
                if (communityAdapter == null) {
                    // "WORD" topics use a vertical single-column list of text cells, a "我要留言"
                    // button, and CommunityWowClickListener2.
                    if (topic.topicStyle.equals("WORD")) {
                        LinearLayoutManager layoutManager = new LinearLayoutManager(CommunityActivity.this);
                        recyclerView.setLayoutManager(layoutManager);
                        communityAdapter = new CommunityAdapter(R.layout.community_text_cell, contentList);
                        communityAdapter.layoutStyle = topic.topicStyle;
                        recyclerView.setAdapter(communityAdapter);
                        // Set Header View
                        headerView = getLayoutInflater().inflate(R.layout.community_header_layout, (ViewGroup) recyclerView.getParent(), false);
                        communityAdapter.addHeaderView(headerView);
                        // Set Footer View
                        View footerView = getLayoutInflater().inflate(R.layout.community_footer_layout, (ViewGroup) recyclerView.getParent(), false);
                        communityAdapter.addFooterView(footerView);
                        // Refresh and load more
                        setupLoadMore();
                        // Item Click
                        setupItemClick();
                        com.miterix.PhoenixHealth.view.Button bottomButton = findViewById(R.id.bottom_button);
                        bottomButton.setTitle("我要留言");
                        if (storage.getBoolean("old_mode")) {
                            bottomButton.setTextSize(19);
                        } else {
                            bottomButton.setTextSize(17);
                        }
                        bottomButton.setOnClickListener(new CommunityPublishClickListener(CommunityActivity.this));
                        // Wow Button
                        communityAdapter.listener = new CommunityWowClickListener2(CommunityActivity.this);
                    } else {
                        // Set Layout Manager
                        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(layoutManager);
                        // Add Item Decoration
                        CommunityItemDecoration communityItemDecoration = new CommunityItemDecoration((int) (5.0F * BaseApplication.context.getResources().getDisplayMetrics().density + 0.5f), (int) (16.0F * BaseApplication.context.getResources().getDisplayMetrics().density + 0.5f));
                        recyclerView.addItemDecoration(communityItemDecoration);
                        // Set Adapter
                        communityAdapter = new CommunityAdapter(R.layout.community_picture_cell, contentList);
                        communityAdapter.layoutStyle = topic.topicStyle;
                        recyclerView.setAdapter(communityAdapter);
                        // Set Scroll Listener
                        recyclerView.setOnScrollListener(new StaggeredScrollListener(layoutManager));
                        // Set Header View
                        headerView = getLayoutInflater().inflate(R.layout.community_header_layout, (ViewGroup) recyclerView.getParent(), false);
                        communityAdapter.addHeaderView(headerView);
                        // Set Footer View
                        View footerView = getLayoutInflater().inflate(R.layout.community_footer_layout, (ViewGroup) recyclerView.getParent(), false);
                        communityAdapter.addFooterView(footerView);
                        // Refresh and load more
                        setupLoadMore();
                        // Item Click
                        setupItemClick();
                        // Bottom Button
                        com.miterix.PhoenixHealth.view.Button bottomButton = findViewById(R.id.bottom_button);
                        bottomButton.setTitle("立即参与");
                        if (storage.getBoolean("old_mode")) {
                            bottomButton.setTextSize(19);
                        } else {
                            bottomButton.setTextSize(17);
                        }
                        bottomButton.setOnClickListener(new CommunityPublishDialogClickListener(CommunityActivity.this));
                        // Wow Button
                        communityAdapter.listener = new CommunityWowClickListener3(CommunityActivity.this);
                    }
                    // Both layouts share this report handler.
                    communityAdapter.reportListener = new ReportDialogListener(CommunityActivity.this);
                }

                // Everything from here runs on every detail response, so a reload picks up a
                // changed title, count or cover.
                MLImageView bannerImageView = headerView.findViewById(R.id.cover_image_view);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) bannerImageView.getLayoutParams();
                // The banner keeps a 375:240 shape at full screen width. For a 1080 px wide
                // screen, 1080 * 240 / 375 = 691 after integer division.
                params.height = DisplayUtils.getScreenWidth() * 240 / 375;
                params.width = DisplayUtils.getScreenWidth();
                bannerImageView.setLayoutParams(params);

                View coverView = headerView.findViewById(R.id.cover);
                // The overlay view gets the same params object, so it matches the banner's size
                // exactly.
                coverView.setLayoutParams(params);

                String imageUrl = topic.detailImageUrl;
                bannerImageView.loadResizedImage(DisplayUtils.getScreenWidth(), 0, imageUrl);

                // Title
                TextView titleTextView = headerView.findViewById(R.id.topic_title);
                titleTextView.setText(topic.topicTitle);

                // View Count
                TextView countTextView = headerView.findViewById(R.id.view_count);
                // Counts above 10000 are shown in units of ten thousand with one decimal. For
                // example, 123456 becomes 12.3456, which rounds half-up to 12.3. Exactly 10000
                // takes the plain branch.
                if (topic.viewCount > 10000) {
                    BigDecimal b1 = BigDecimal.valueOf(topic.viewCount).movePointLeft(4);
                    countTextView.setText(b1.setScale(1, BigDecimal.ROUND_HALF_UP) + "万人围观");
                } else {
                    String value = topic.viewCount + "人围观";
                    countTextView.setText(value);
                }

                // Content
                TextView contentTextView = headerView.findViewById(R.id.header_content);
                contentTextView.setText(topic.topicContent);

                // Recommend Topic
                RelativeLayout recommendRelative = headerView.findViewById(R.id.recommend_relative);
                // The recommended topic block is shown only when the topic, its title and its
                // cover URL are all non-null. Otherwise it is removed from the layout.
                if (topic.recommendTopic != null && topic.recommendTopicTitle != null && topic.recommendTopicCoverImageUrl != null) {
                    recommendRelative.setVisibility(View.VISIBLE);
                    TextView recommendTitle = recommendRelative.findViewById(R.id.recommend_title);
                    recommendTitle.setText(topic.recommendTopicTitle);
                    MLImageView recommendImageView = recommendRelative.findViewById(R.id.recommend_image_view);
                    recommendImageView.loadResizedImage(500, 8, topic.recommendTopicCoverImageUrl);
                    recommendRelative.setOnClickListener(new CommunityTopicListener(CommunityActivity.this));
                } else {
                    recommendRelative.setVisibility(View.GONE);
                }
                // Tab
                TextView latestTextView = headerView.findViewById(R.id.latest_text_view);
                TextView hotestTextView = headerView.findViewById(R.id.hotest_text_view);
                // Each tab listener gets both text views, so a click can act on either tab.
                latestTextView.setOnClickListener(new CommunityTabListener(CommunityActivity.this, latestTextView, hotestTextView));
                hotestTextView.setOnClickListener(new CommunityTabClickListener(CommunityActivity.this, latestTextView, hotestTextView));
                // Set Text Size
                TextView contentGuide = headerView.findViewById(R.id.content_guide);
                TextView recommendTitle = recommendRelative.findViewById(R.id.recommend_title);
                TextView recommendContent = recommendRelative.findViewById(R.id.recommend_content);
                // In "old_mode", every header text is 2 sp larger than in normal mode, the same
                // step the bottom button uses.
                if (storage.getBoolean("old_mode")) {
                    titleTextView.setTextSize(22);
                    countTextView.setTextSize(15);
                    contentTextView.setTextSize(15);
                    contentGuide.setTextSize(16);
                    recommendContent.setTextSize(13);
                    recommendTitle.setTextSize(16);
                    latestTextView.setTextSize(14);
                    hotestTextView.setTextSize(14);
                } else {
                    titleTextView.setTextSize(20);
                    countTextView.setTextSize(13);
                    contentTextView.setTextSize(13);
                    contentGuide.setTextSize(14);
                    recommendContent.setTextSize(11);
                    recommendTitle.setTextSize(14);
                    latestTextView.setTextSize(12);
                    hotestTextView.setTextSize(12);
                }
                // Load
                loadPosts(CommunityActivity.this);
            }
        });
    }

    /**
     * Static, and takes the activity explicitly, so callers outside an instance context can
     * trigger a page load.
     */
    public static void loadPosts(CommunityActivity activity) {
        // The topic and sort order are nested under searchInput. pageNo and a fixed pageSize of 20
        // are sent as strings at the top level.
        HashMap<String, String> conditions = new HashMap<>();
        conditions.put("topicId", activity.topicId);
        conditions.put("orderType", activity.orderType);

        HashMap<String, Object> params = new HashMap<>();
        params.put("searchInput", conditions);
        params.put("pageNo", String.valueOf(activity.pageNo));
        params.put("pageSize", "20");

        // CommunityLoadCallback receives the activity and handles the page response.
        activity.getPresenter().post("/topic/post/list", true, params, CommunityContentObject.class).execute(new CommunityLoadCallback(activity));
    }

    @Override
    public final void onBackPressed() {
        // Same exit path as the toolbar back arrow, so both routes behave the same way.
        if (!MainActivityChecker.isMainActivityRunning(CommunityActivity.this)) {
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            CommunityActivity.this.startActivity(intent);
        }
        finish();
    }

    public final void setupLoadMore() {
        // Refresh
        refreshLayout.setOnRefreshListener(() -> {
            // A pull refresh reloads only the post list from page 1, not the topic detail.
            communityAdapter.getLoadMoreModule().setEnableLoadMore(false);
            pageNo = 1;
            loadPosts(CommunityActivity.this);
        });

        // Load More
        communityAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page number is raised before the request, so a failed request still leaves
            // pageNo advanced.
            pageNo += 1;
            loadPosts(CommunityActivity.this);
        });
        // Loads the next page automatically when the end is reached, even if the first page does
        // not fill the screen.
        communityAdapter.getLoadMoreModule().setAutoLoadMore(true);
        communityAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        BaseLoadMoreModule loadMoreModule = communityAdapter.getLoadMoreModule();
        loadMoreModule.setLoadMoreView(new SimpleLoadMoreView());
    }

    public final void setupItemClick() {
        // Click Listener
        communityAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The click position is used directly as an index into contentList. The tapped post's
            // id and the topic style are passed to CommunityContentActivity.
            CommunityContentObject.CommunityContentDetailObject detail = contentList.get(position);
            Intent intent = new Intent(CommunityActivity.this, CommunityContentActivity.class);
            intent.putExtra("id", detail.postId);
            intent.putExtra("topicStyle", topic.topicStyle);
            CommunityActivity.this.startActivity(intent);
            ImageView image = view.findViewById(R.id.image_view);
        });
        // For non-"WORD" topics the listener is set a second time, replacing the first one with
        // one that has the same body.
        if (!topic.topicStyle.equals("WORD")) {
            communityAdapter.setOnItemClickListener((adapter, view, position) -> {
                CommunityContentObject.CommunityContentDetailObject detail = contentList.get(position);
                Intent intent = new Intent(CommunityActivity.this, CommunityContentActivity.class);
                intent.putExtra("id", detail.postId);
                intent.putExtra("topicStyle", topic.topicStyle);
                CommunityActivity.this.startActivity(intent);
                ImageView image = view.findViewById(R.id.image_view);
            });
        }
    }

    public final void openCamera() {
        // Opens the camera for images with a limit of 1 to 9, compression at quality 80, and no
        // original-image option. The result arrives through launcher.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(ImageEngineFactory.getInstance())
                .isWeChatStyle(true)
                .isMaxSelectEnabledMask(true)
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isCompress(true)
                .compressQuality(80)
                .isCamera(false)
                .isOriginalImageControl(false)
                .forResult(launcher);
    }

    public final void openGallery() {
        // Same settings as openCamera, but starts from the gallery. The picks arrive through the
        // same launcher callback.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(ImageEngineFactory.getInstance())
                .isWeChatStyle(true)
                .isMaxSelectEnabledMask(true)
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isCompress(true)
                .compressQuality(80)
                .isCamera(false)
                .isOriginalImageControl(false)
                .forResult(launcher);
    }
}
