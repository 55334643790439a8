/*
 * Opens comic detail for a tapped entry: the adapter's current data is stored as the fragment's
 * comic list, the tapped entry is looked up by position and its id is passed as "infoId".
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.activity.home.ComicDetailActivity;
import com.miterix.PhoenixHealth.bean.InfoContentObject;
import com.miterix.PhoenixHealth.ui.home.ComicFragment;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

public final class ComicItemClickListener implements OnItemClickListener {

    private final ComicFragment fragment;

    public ComicItemClickListener(ComicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The unchecked raw cast points the fragment's list at the adapter's live data so the two
        // indexes agree.
        fragment.comics = (ArrayList) fragment.comicAdapter.getData();
        InfoContentObject.InfoContent article = fragment.comics.get(position);
        Intent intent = new Intent(fragment.getActivity(), ComicDetailActivity.class);
        intent.putExtra("infoId", article.id);
        fragment.startActivity(intent);
    }

}
