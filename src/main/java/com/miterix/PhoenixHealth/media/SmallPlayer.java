/*
 * Compact Jzvd-based player view that starts playing a course file as soon as it is given one, and
 * shows that file's cover, title, doctor and course names and a type icon. Every UI-state override
 * calls the library version first and then hides the loading spinner and the top bar again, so the
 * small layout keeps only the bottom controls and the start button. Detaching from the window
 * releases all Jzvd videos. The close icon also releases them and hides this view.
 */
package com.miterix.PhoenixHealth.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.bean.CourseFileObject;
import com.miterix.PhoenixHealth.view.MLImageView;
import com.xiaomi.push.w0_2;

public class SmallPlayer extends JzvdStd {
    private static final String TAG = "SMALLPLAYER";
    public boolean isDisplaying = false;
    private CourseFileObject courseFileObject;

    public SmallPlayer(Context context) {
        super(context);
    }

    public SmallPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover_small;
    }

    /**
     * Whatever visibilities the library passes in, the bottom bar and start button end up visible
     * and the spinner and top bar hidden, because these four are set after the super call.
     */
    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn
            , int loadingPro, int posterImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, posterImg
                , bottomPro, retryLayout);
        bottomContainer.setVisibility(VISIBLE);
        startButton.setVisibility(VISIBLE);
        loadingProgressBar.setVisibility(GONE);
        topContainer.setVisibility(GONE);
    }

    /**
     * Left empty so the start button keeps the size set in the layout instead of being resized by
     * the library.
     */
    @Override
    public void changeStartButtonSize(int size) {
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
        loadingProgressBar.setVisibility(GONE);
        topContainer.setVisibility(GONE);
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
        loadingProgressBar.setVisibility(GONE);
        topContainer.setVisibility(GONE);
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        // The normal state reuses the playing-show layout, so the poster is hidden here too; the
        // retry button and layout are then hidden as well.
        changeUiToPlayingShow();
        mRetryBtn.setVisibility(GONE);
        mRetryBtn.setVisibility(GONE);
        mRetryLayout.setVisibility(GONE);
        mRetryLayout.setVisibility(GONE);
        loadingProgressBar.setVisibility(GONE);
        topContainer.setVisibility(GONE);
    }

    /**
     * Both pause overrides and both playing overrides hide the poster. Only the complete, error
     * and preparing overrides leave the poster to the library.
     */
    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
        posterImageView.setVisibility(GONE);
        loadingProgressBar.setVisibility(GONE);
        topContainer.setVisibility(GONE);
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        posterImageView.setVisibility(GONE);
        loadingProgressBar.setVisibility(GONE);
        topContainer.setVisibility(GONE);
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        posterImageView.setVisibility(GONE);
        loadingProgressBar.setVisibility(GONE);
        topContainer.setVisibility(GONE);
        // Refreshes the start button icon, because setAllControlsVisiblity forces the button
        // visible whatever the state is.
        updateStartImage();
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        posterImageView.setVisibility(GONE);
        loadingProgressBar.setVisibility(GONE);
        topContainer.setVisibility(GONE);
    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
        loadingProgressBar.setVisibility(GONE);
        loadingProgressBar.setVisibility(GONE);
        topContainer.setVisibility(GONE);
    }

    /**
     * Both steps are wrapped separately, so a failure in the library's detach handling cannot stop
     * the release, and neither can make detaching throw.
     */
    @Override
    public void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (Exception e) {
        }
        try {
            // releaseAllVideos is global: it stops any Jzvd player that is currently playing, not
            // only this view.
            Jzvd.releaseAllVideos();
        } catch (Exception e) {
        }
    }

    /**
     * Left empty so the controls are never hidden automatically.
     */
    @Override
    public void dissmissControlView() {
    }

    /**
     * A null file is ignored. Otherwise playback is set up with an empty title and started before
     * any of the labels are filled in.
     */
    public void setCourseFileObject(CourseFileObject fileObject) {
        if (fileObject != null) {
            this.courseFileObject = fileObject;
            setUp(fileObject.fileUrl, "");
            startVideo();

            MLImageView ivCover = findViewById(R.id.iv_cover);
            TextView tvTitle = findViewById(R.id.tv_title);
            TextView tvInfo = findViewById(R.id.tv_info);
            ImageView ivType = findViewById(R.id.iv_type);

            String coverUrl = fileObject.fileImg;
            ivCover.loadImage(w0_2.f(getContext(), 120.0F), 0, coverUrl);

            tvTitle.setText(fileObject.fileTitle);
            tvInfo.setText(fileObject.doctorName + " | " + fileObject.courseTitle);
            // Type "0" shows the news icon and "1" the course icon. Any other value leaves
            // whatever icon was already there.
            if (fileObject.fileType.equals("0")) {
                ivType.setImageResource(R.mipmap.news);
            } else if (fileObject.fileType.equals("1")) {
                ivType.setImageResource(R.mipmap.course);
            }

            ImageView ivClose = findViewById(R.id.iv_close);
            // Each call sets a new listener that replaces the previous one.
            ivClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Jzvd.releaseAllVideos();
                    setVisibility(GONE);
                }
            });
        }
    }

    /**
     * Playing shows the stop icon and auto-complete shows the play icon plus the replay text.
     * State 0 and pause show the play icon, error keeps the current icon, and any other state
     * shows stop. Only the playing, error and auto-complete branches force the button visible.
     */
    @Override
    public void updateStartImage() {
        if (state == STATE_PLAYING) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.mipmap.stop);
            replayTextView.setVisibility(GONE);
        } else if (state == STATE_ERROR) {
            startButton.setVisibility(VISIBLE);
            replayTextView.setVisibility(GONE);
        } else if (state == STATE_AUTO_COMPLETE) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.mipmap.play);
            replayTextView.setVisibility(VISIBLE);
        } else if (state == 0) {
            startButton.setImageResource(R.mipmap.play);
            replayTextView.setVisibility(GONE);
        } else if (state == STATE_PAUSE) {
            startButton.setImageResource(R.mipmap.play);
            replayTextView.setVisibility(GONE);
        } else {
            startButton.setImageResource(R.mipmap.stop);
            replayTextView.setVisibility(GONE);
        }
    }
}
