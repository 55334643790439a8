/*
 * Plays a vertically paged feed of short videos. It starts from a list and an index passed in the
 * intent, or from a single video id taken from an extra or a deep-link URI. The scroll listener on
 * ShortVideoLayoutManager drives playback: once layout finishes it plays the item at currentIndex.
 * On each new page it updates currentIndex and plays that item, and for logged-in users it asks
 * whether the item is liked and favorited, writing the answers into videos and refreshing that
 * row. Playback is released on pause, when the current page is released, and by
 * ShortVideoDetachListener when rows leave the window.
 */
package com.miterix.PhoenixHealth.activity.home;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.other.SplashActivity;
import com.miterix.PhoenixHealth.adapter.ShortVideoAdapter;
import com.miterix.PhoenixHealth.adapter.layoutManager.ShortVideoLayoutManager;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.bean.CourseFileObject;
import com.miterix.PhoenixHealth.bean.ShareConfigObject;
import com.miterix.PhoenixHealth.bean.ShortVideoObject;
import com.miterix.PhoenixHealth.media.JZMediaAliyun;
import com.miterix.PhoenixHealth.media.MLPlayer;
import com.miterix.PhoenixHealth.media.ShortVideoPlayer;
import com.miterix.PhoenixHealth.utils.MainActivityChecker;
import com.miterix.PhoenixHealth.utils.ShareConfigCallback;
import com.miterix.PhoenixHealth.utils.StatusBarUtils;
import com.miterix.PhoenixHealth.utils.StudyProgressUpdater;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.view.BarButtonItem;

import app.home.listeners.ShortVideoAddCallback;
import app.home.listeners.ShortVideoLoadMoreListener2;
import app.home.listeners.ShortVideoRef;
import app.home.listeners.ShortVideoResultHandler;
import app.home.listeners.ShortVideoShareConfigCallback;


import pager.ShortVideoScrollListener;

import network.ApiRequest;
import network.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShortVideoActivity extends BaseActivity {
    /**
     * Shared by the adapter and the like and favorite updaters; positions from the layout manager
     * index straight into it.
     */
    public final ArrayList<ShortVideoObject.ShortVideo> videos = new ArrayList<>();
    public String listApiPath = "/layout/all_vlog";
    public String videoId;

    public String shareType;
    public String tagName;
    public String categoryName;
    public String shortTitle;

    public RecyclerView recyclerView;
    public ShortVideoAdapter adapter;
    public View emptyView;
    public ShareConfigObject shareConfig;

    /**
     * Index of the item being played; onPageSelected compares against it to ignore re-selection of
     * the same page.
     */
    public int currentIndex = 0;
    public int pageIndex = 1;

    public ShortVideoLayoutManager layoutManager;
    /**
     * Consulted only through isLogin, which gates the like and favorite requests.
     */
    public final UserPrefs loginChecker = new UserPrefs();

    @Override
    public final void addBackButton() {
        BarButtonItem leftBarButtonItem = new BarButtonItem(this);
        Drawable icon = getDrawable(R.drawable.icon_back);
        leftBarButtonItem.imageButton.setImageDrawable(icon);
        navigationBar.setLeftBarItem(leftBarButtonItem);
        // If the main activity is not running, SplashActivity is started in a new task before this
        // screen finishes; otherwise the screen just finishes.
        leftBarButtonItem.imageButton.setOnClickListener(v -> {
            if (! MainActivityChecker.isMainActivityRunning(this)) {
                Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            finish();
        });
    }

    @Override
    public final void initView() {
        StatusBarUtils.setLightStatusBar(this);
        addBackButton();

        RelativeLayout mainView = findViewById(R.id.mainView);
        // Inflated without attaching, then added to mainView by hand and hidden until needed.
        View noDataView = LayoutInflater.from(this).inflate(R.layout.layout_short_video_empty_view, mainView, false);
        mainView.addView(noDataView);
        emptyView = noDataView;
        emptyView.setVisibility(View.GONE);

        recyclerView = findViewById(R.id.videoRecyclerView);
        layoutManager = new ShortVideoLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The local list shadows the field; only a non-empty extra is copied into this.videos,
        // which the adapter then wraps.
        @SuppressWarnings("unchecked")
        List<ShortVideoObject.ShortVideo> videos = (List<ShortVideoObject.ShortVideo>) getIntent().getSerializableExtra("videoList");
        if (videos != null && videos.size() != 0) {
            this.videos.addAll(videos);
        }

        adapter = new ShortVideoAdapter(this.videos);

        recyclerView.setAdapter(adapter);
        // Defaults are playIndex 0 and pageIndex 1 when the extras are absent; the list is
        // scrolled to the start index so that item is the one on screen.
        currentIndex = getIntent().getIntExtra("playIndex", 0);
        recyclerView.scrollToPosition(currentIndex);
        pageIndex = getIntent().getIntExtra("pageIndex", 1);

        adapter.getLoadMoreModule().setOnLoadMoreListener(new ShortVideoLoadMoreListener2(this));
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
        loadMoreModule.setLoadMoreView(new SimpleLoadMoreView());
        adapter.setOnItemChildClickListener(new ShortVideoRef(this));
        layoutManager.listener = new ShortVideoScrollListener() {
            @Override
            public void onInitComplete() {
                // Starts the item at currentIndex once layout is done, since playVideoAt needs
                // that row's view to exist.
                playVideoAt(ShortVideoActivity.this, currentIndex);
                checkLike(currentIndex);
                checkFavorite(currentIndex);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Only releasing the page that is currently playing stops all players; releasing
                // any other page leaves playback alone.
                if (currentIndex == position) {
                    Jzvd.releaseAllVideos();
                }
            }

            @Override
            public void onPageSelected(int itemCount, int position) {
                // Re-selecting the playing page returns early, so the video is not restarted and
                // its state is not queried again.
                if (currentIndex == position) {
                    return;
                }
                currentIndex = position;
                playVideoAt(ShortVideoActivity.this, position);
                checkLike(position);
                checkFavorite(position);
            }
        };
        recyclerView.addOnChildAttachStateChangeListener(new ShortVideoDetachListener());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 100; then the favorite and like marks
        // for the current item are fetched again.
        if (requestCode == 100 && resultCode == 100) {
            checkFavorite(currentIndex);
            checkLike(currentIndex);
        }
    }

    @Override
    public final void onBackPressed() {
        // When the player consumes the back press, the screen stays open.
        if (Jzvd.backPress()) {
            return;
        }
        if (! MainActivityChecker.isMainActivityRunning(this)) {
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        translucentTitle = true;
        setContentView(R.layout.activity_short_video);

        Intent intent = getIntent();
        videoId = intent.getStringExtra("videoId");
        Uri data = intent.getData();
        if (data != null) {
            String _videoId = data.getQueryParameter("id");
            // The "videoId" extra wins, and the URI's "id" query parameter is used only when no
            // extra was given; e.g. a null extra and a link with id=42 give videoId "42".
            if (videoId == null && _videoId != null) {
                videoId = _videoId;
            }
        }
        // With a known id, the detail is fetched and handed to ShortVideoAddCallback together with
        // that id.
        if (videoId != null) {
            String path = "/info/detail/" + videoId;
            getPresenter().get(path, true, null, ShortVideoObject.ShortVideo.class).execute(new ShortVideoAddCallback(this, videoId));
        }
        if (BaseActivity.currentCourseFile != null) {
            if (! TextUtils.isEmpty(BaseActivity.currentCourseFile.fileUrl)) {
                MLPlayer player = (MLPlayer) Jzvd.CURRENT_JZVD;
                // Progress is reported only for an MLPlayer in state 5 while a course file URL is
                // set; the position is converted from milliseconds to whole seconds, e.g. 65432 ms
                // becomes 65.
                if (player != null && player.state == 5) {
                    int currentPosition = (int) player.getCurrentPositionWhenPlaying() / 1000;
                    StudyProgressUpdater helper = new StudyProgressUpdater(this);
                    CourseFileObject courseFile = BaseActivity.currentCourseFile;
                    helper.updateStudyProgress(courseFile.courserId, courseFile.fileId, currentPosition, false, null);
                }
            }
        }
        ShortVideoShareConfigCallback callback = new ShortVideoShareConfigCallback(this);
        String path = "/share_config/detail/".concat("VLOG");
        // Share config goes through a new ApiRequest with this activity as its context rather than
        // through the presenter, and ShareConfigCallback wraps ShortVideoShareConfigCallback.
        ApiRequest request = new ApiRequest();
        request.context = this;
        request.get(path, false, null, ShareConfigObject.class).execute(new ShareConfigCallback(callback));
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The home item finishes the screen, but the event still goes to super and super's result
        // is returned.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Leaving the foreground stops every player.
        Jzvd.releaseAllVideos();
    }

    public final void checkFavorite(int position) {
        // Logged-out users get no request, and the item's flag stays as it was.
        if (! loginChecker.isLogin()) {
            return;
        }
        ShortVideoObject.ShortVideo item = videos.get(position);
        HashMap<String, String> params = new HashMap<>();
        params.put("resourceId", item.id);
        params.put("typeName", "VLOG");
        getPresenter().post("/user/fav/is_my_favorite_v1.3", false, params, Boolean.class).execute(new ResponseCallback() {
            @Override
            public final void onSuccess(Object response) {
                boolean isCollected = (Boolean) response;
                // Uses the position captured when the request was made, so a late reply updates
                // that row even if the user has scrolled on.
                updateCollectState(ShortVideoActivity.this, isCollected, position);
            }
        });
    }

    public final void checkLike(int position) {
        if (! loginChecker.isLogin()) {
            return;
        }
        String itemId = videos.get(position).id;
        // Like status uses a GET with the id in the path, whereas the favorite check POSTs the id
        // with the "VLOG" type.
        String path = "/info/is_my_wow/" + itemId;
        getPresenter().get(path, false, null, Boolean.class).execute(new ResponseCallback() {
            @Override
            public final void onSuccess(Object response) {
                boolean isLiked = (Boolean) response;
                updateLikeState(ShortVideoActivity.this, isLiked, position);
            }
        });
    }

    public static void hideEmptyView(ShortVideoActivity self) {
        self.emptyView.setVisibility(View.GONE);
    }

    public static void playVideoAt(ShortVideoActivity self, int index) {
        if (self.recyclerView == null) {
            return;
        }
        // findViewByPosition returns null for rows that are not laid out, so calls made before
        // layout or for off-screen indexes do nothing.
        View itemView = self.recyclerView.getLayoutManager().findViewByPosition(index);
        if (itemView == null) {
            return;
        }
        ShortVideoPlayer player = itemView.findViewById(R.id.videoPlayer);
        if (player != null) {
            player.setMediaInterface(JZMediaAliyun.class);
            player.startVideoAfterPreloading();
        }
        // The detail of each newly played item is requested only when the screen was not opened
        // for a single video id.
        if (self.videoId == null) {
            String itemId = self.videos.get(index).id;
            String path = "/info/detail/" + itemId;
            self.getPresenter().get(path, false, null, ShortVideoObject.ShortVideo.class).execute(new ShortVideoResultHandler());
        }
    }

    public static void updateLikeState(ShortVideoActivity self, boolean b, int i) {
        self.videos.get(i).isLiked = b;
        // The "like" payload reaches the adapter's payload-aware bind, so the row is not fully
        // rebound.
        self.adapter.notifyItemChanged(i, "like");
    }

    public static void updateCollectState(ShortVideoActivity self, boolean b, int i) {
        self.videos.get(i).isCollected = b;
        self.adapter.notifyItemChanged(i, "collect");
    }
}
