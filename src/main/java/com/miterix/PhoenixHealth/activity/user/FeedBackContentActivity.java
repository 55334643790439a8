/*
 * Shows one feedback attachment named by the intent: an image when mediaType is IMAGE, otherwise a
 * video player started on mediaUrl. Video playback is released when the screen pauses.
 */
package com.miterix.PhoenixHealth.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.jzvd.Jzvd;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.media.JZMediaAliyun;
import com.miterix.PhoenixHealth.media.MLVideoPlayer;
import com.miterix.PhoenixHealth.view.MLImageView;

public class FeedBackContentActivity extends BaseActivity {

    public String mediaType;
    public String mediaUrl;
    public MLImageView imageView;
    public MLVideoPlayer videoPlayer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.a_feedback_media);
        Intent intent = this.getIntent();
        mediaType = intent.getStringExtra("mediaType");
        mediaUrl = intent.getStringExtra("mediaUrl");
        imageView = findViewById(R.id.image_view);
        videoPlayer = findViewById(R.id.video_player);
        // Any other mediaType, including a missing one, is played as video.
        if (mediaType != null && mediaType.equals("IMAGE")) {
            imageView.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.GONE);
            imageView.loadImage(1000, 0, mediaUrl);
        } else {
            imageView.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.VISIBLE);
            // Plays through the JZMediaAliyun engine in normal screen mode with an empty title.
            videoPlayer.setUp(mediaUrl, "", Jzvd.SCREEN_NORMAL, JZMediaAliyun.class);
            videoPlayer.startVideo();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // releaseAllVideos is a static Jzvd call and is not tied to this player instance.
        if (videoPlayer != null) {
            Jzvd.releaseAllVideos();
        }
    }

    /**
     * Views are bound in onCreate, so there is nothing to set up here.
     */
    @Override
    public final void initView() {

    }
}
