/*
 * Opens the collected short-video player for a tapped entry. The player gets the whole current
 * list, the tapped index and the page the list has reached.
 */
package user.page.listeners;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miterix.PhoenixHealth.activity.user.CollectShortVideoActivity;
import com.miterix.PhoenixHealth.ui.user.CollectShortVideoFragment;

import java.util.ArrayList;

public final class ShortVideoItemClickListener implements OnItemClickListener {

    public final CollectShortVideoFragment fragment;

    @Override
    public final void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        Intent intent = new Intent(fragment.getActivity(), CollectShortVideoActivity.class);
        // The new ArrayList copies the adapter's entries as they are at click time and is sent as
        // a Serializable extra. Its elements must be serializable when the intent is marshalled.
        intent.putExtra("videoList", new ArrayList<>(adapter.getData()));
        intent.putExtra("playIndex", position);
        // This is the fragment's current page: 1 after a refresh, and 3 after two load-mores.
        intent.putExtra("pageIndex", fragment.page);
        fragment.startActivity(intent);
    }

    public ShortVideoItemClickListener(CollectShortVideoFragment fragment) {
        this.fragment = fragment;
    }

}
