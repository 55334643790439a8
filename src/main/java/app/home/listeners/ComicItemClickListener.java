/*
 * Opens the comic detail screen for the comic tapped in the comic list.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.activity.home.ComicDetailActivity;
import com.miterix.PhoenixHealth.activity.home.ComicListActivity;
import com.miterix.PhoenixHealth.bean.InfoContentObject;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

public final class ComicItemClickListener implements OnItemClickListener {
  public final ComicListActivity activity;
  
  @Override
  public final void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    // The tapped item is read from the adapter's live data, and the activity's articles list is
    // refreshed from it first, so the position lines up with what is shown.
    activity.articles = (ArrayList<InfoContentObject.InfoContent>) activity.adapter.getData();
    InfoContentObject.InfoContent article = activity.articles.get(position);
    Intent intent = new Intent(activity, ComicDetailActivity.class);
    // Only the comic's id is passed, under "infoId".
    intent.putExtra("infoId", article.id);
    activity.startActivity(intent);
  }
  
  public ComicItemClickListener(ComicListActivity comicListActivity) {
    this.activity = comicListActivity;
  }
}
