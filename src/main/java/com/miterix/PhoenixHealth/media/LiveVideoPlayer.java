package com.miterix.PhoenixHealth.media;

import android.content.Context;
import android.util.AttributeSet;

import com.miterix.PhoenixHealth.bean.LiveDetailObject;

import cn.jzvd.JzvdStd;

/**
 * The player of the live room: tells the room when it leaves fullscreen, and when the network
 * changes while playing.
 */
public class LiveVideoPlayer extends JzvdStd {

    public interface OnPlayerBackToNormalScreen {
        void onNormalScreen();
    }

    public interface OnNetWorkChangedInterface {
        void onNetWordChanged();
    }

    public LiveDetailObject detailObject;
    public OnPlayerBackToNormalScreen onPlayerBackToNormalScreen;
    public OnNetWorkChangedInterface onNetWorkChangedInterface;

    public LiveVideoPlayer(Context context) {
        super(context);
    }

    public LiveVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void gotoNormalScreen() {
        super.gotoNormalScreen();
        if (onPlayerBackToNormalScreen != null) {
            onPlayerBackToNormalScreen.onNormalScreen();
        }
    }

    // JzvdStd asks here when the connection moves off wifi during playback
    @Override
    public void showWifiDialog() {
        if (onNetWorkChangedInterface != null) {
            onNetWorkChangedInterface.onNetWordChanged();
        } else {
            super.showWifiDialog();
        }
    }
}
