/*
 * Attached as a RecyclerView child listener; detaching a row that holds the playing source
 * releases all players, unless the current player's screen value is 1, and attaching a row does
 * nothing.
 */
package com.miterix.PhoenixHealth.activity.home;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.miterix.PhoenixHealth.R;

public final class ShortVideoDetachListener implements RecyclerView.OnChildAttachStateChangeListener {
    // Releases playback when the detached item holds the currently playing source
    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        Jzvd player = view.findViewById(R.id.videoPlayer);
        if (player == null) {
            return;
        }
        Jzvd current = Jzvd.CURRENT_JZVD;
        if (current == null) {
            return;
        }
        JZDataSource dataSource = player.jzDataSource;
        if (dataSource == null) {
            return;
        }
        // A match means the current player's URL appears among the values of the detached player's
        // URL map; a null current URL never matches.
        Object currentUrl = current.jzDataSource.getCurrentUrl();
        boolean matched;
        if (currentUrl != null) {
            matched = dataSource.urlsMap.containsValue(currentUrl);
        } else {
            matched = false;
        }
        if (! matched) {
            return;
        }
        Jzvd current2 = Jzvd.CURRENT_JZVD;
        // Release is skipped if CURRENT_JZVD has become null or if its screen equals 1.
        if (!(current2 == null || current2.screen == 1)) {
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {}
}
