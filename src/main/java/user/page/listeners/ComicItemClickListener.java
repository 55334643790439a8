/*
 * Opens the comic detail screen for a tapped entry of the collected-comics list. The entry's id
 * goes in the infoId extra.
 */
package user.page.listeners;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miterix.PhoenixHealth.activity.home.ComicDetailActivity;
import com.miterix.PhoenixHealth.bean.InfoContentObject;
import com.miterix.PhoenixHealth.ui.user.CollectComicFragment;

public final class ComicItemClickListener implements OnItemClickListener {

    public final CollectComicFragment fragment;

    @Override
    public final void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Every adapter entry must be an InfoContentObject.InfoContent, or the cast throws. The
        // tapped position indexes the data list as it stands at click time.
        InfoContentObject.InfoContent item = (InfoContentObject.InfoContent) adapter.getData().get(position);
        // The fragment has to be attached, because getActivity() is the context the Intent is
        // built on.
        Intent intent = new Intent(fragment.getActivity(), ComicDetailActivity.class);
        intent.putExtra("infoId", item.id);
        fragment.startActivity(intent);
    }

    public ComicItemClickListener(CollectComicFragment fragment) {
        this.fragment = fragment;
    }

}
