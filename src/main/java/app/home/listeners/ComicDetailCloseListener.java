/*
 * Click handler tied to a ComicDetailActivity; every click passes the activity to the static
 * hideEmptyView and does nothing else.
 */
package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.ComicDetailActivity;

public final class ComicDetailCloseListener implements View.OnClickListener {
    public final ComicDetailActivity activity;

    @Override
    public final void onClick(View view) {
        ComicDetailActivity.hideEmptyView(this.activity);
    }

    public ComicDetailCloseListener(ComicDetailActivity comicDetailActivity) {
        this.activity = comicDetailActivity;
    }
}
