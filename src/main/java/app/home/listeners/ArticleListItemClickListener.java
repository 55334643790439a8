/*
 * Opens the detail screen for a tapped article in the article list. On each click it first
 * refreshes the activity's shared articles list from the adapter's current data, then takes the
 * entry at the clicked position and passes its id to ArticleDetailActivity as the "infoId" extra.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.activity.home.ArticleListActivity;
import com.miterix.PhoenixHealth.bean.InfoContentObject;

import java.util.ArrayList;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class ArticleListItemClickListener implements OnItemClickListener {
    public final ArticleListActivity activity;

    public ArticleListItemClickListener(ArticleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Re-reading the adapter data keeps activity.articles in step with any pages the adapter
        // has appended, so position indexes the same list the user sees; position must be within
        // that list.
        activity.articles = (ArrayList<InfoContentObject.InfoContent>) activity.articleAdapter.getData();
        InfoContentObject.InfoContent article = activity.articles.get(position);
        Intent intent = new Intent(activity, ArticleDetailActivity.class);
        intent.putExtra("infoId", article.id);
        activity.startActivity(intent);
    }
}
