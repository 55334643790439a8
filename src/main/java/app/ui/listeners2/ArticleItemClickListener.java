/*
 * Opens the detail screen for a tapped article. On each click it re-reads the adapter's current
 * data into the fragment's article list, takes the entry at the tapped position and starts the
 * article detail activity with that entry's id under the "infoId" extra.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.bean.InfoContentObject;
import com.miterix.PhoenixHealth.ui.home.ArticleFragment;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

public final class ArticleItemClickListener implements OnItemClickListener {

    private final ArticleFragment fragment;

    public ArticleItemClickListener(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Resyncing before the lookup keeps the position and the fragment's list in step after
        // pages are appended or refreshed; the raw cast is unchecked, and an out-of-range position
        // throws IndexOutOfBoundsException.
        fragment.articles = (ArrayList) fragment.articleAdapter.getData();
        InfoContentObject.InfoContent article = fragment.articles.get(position);
        Intent intent = new Intent(fragment.getActivity(), ArticleDetailActivity.class);
        intent.putExtra("infoId", article.id);
        fragment.startActivity(intent);
    }

}
