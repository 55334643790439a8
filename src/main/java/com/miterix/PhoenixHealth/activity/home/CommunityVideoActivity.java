/*
 * Plays one video, given by the "videoUrl" extra, in a JzvdStd player that starts as soon as the
 * view is set up. The screen slides in from the bottom and back out when it finishes, and all
 * players are released whenever it pauses.
 */
package com.miterix.PhoenixHealth.activity.home;

import android.os.Bundle;
import android.view.View;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.utils.StatusBarUtils;

public class CommunityVideoActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        translucentTitle = true;
        setContentView(R.layout.community_video);

        overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    @Override
    public final void initView() {
        // 沉浸式
        StatusBarUtils.setLightStatusBar(this);

        addBackButton();

        String videoUrl = getIntent().getStringExtra("videoUrl");
        JzvdStd jzvdStd = findViewById(R.id.jz_video);
        // The fullscreen button is hidden, so playback stays inline.
        jzvdStd.fullscreenButton.setVisibility(View.INVISIBLE);
        jzvdStd.setUp(videoUrl,null);
        jzvdStd.startVideoAfterPreloading();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Releasing every player on pause stops playback and sound once the screen is left.
        Jzvd.releaseAllVideos();
    }

    @Override
    public final void finish() {
        // The exit animation is applied right after finish and mirrors the push_bottom_in entry
        // set in onCreate.
        super.finish();
        overridePendingTransition(0, R.anim.push_bottom_out);
    }
}
