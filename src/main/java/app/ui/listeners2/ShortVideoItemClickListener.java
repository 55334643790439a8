/*
 * Opens short-video playback for a tap in one of two modes. With a column category set, it starts
 * the single-video screen for the tapped adapter entry, with play and page index 0. Otherwise it
 * opens the collection player with the fragment's whole video list, the tapped position as play
 * index and the current page number.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.activity.home.ShortVideoActivity;
import com.miterix.PhoenixHealth.activity.user.CollectShortVideoActivity;
import com.miterix.PhoenixHealth.bean.ShortVideoObject;
import com.miterix.PhoenixHealth.ui.home.ShortVideoFragment;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class ShortVideoItemClickListener implements OnItemClickListener {

    private final ShortVideoFragment fragment;

    public ShortVideoItemClickListener(ShortVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (fragment.columnCategory != null) {
            ShortVideoObject.ShortVideo targetVideo = (ShortVideoObject.ShortVideo) adapter.getData().get(position);
            Intent intent = new Intent(fragment.getContext(), ShortVideoActivity.class);
            intent.putExtra("videoId", targetVideo.id);
            intent.putExtra("playIndex", 0);
            intent.putExtra("pageIndex", 0);
            fragment.getContext().startActivity(intent);
        } else {
            Intent intent = new Intent(fragment.getActivity(), CollectShortVideoActivity.class);
            // In this branch position indexes the fragment's video list, which has to mirror the
            // adapter's order; the list travels as an intent extra, so it must be of a type
            // putExtra accepts.
            intent.putExtra("videoList", fragment.videos);
            intent.putExtra("playIndex", position);
            intent.putExtra("pageIndex", fragment.pageNo);
            fragment.startActivity(intent);
        }
    }

}
