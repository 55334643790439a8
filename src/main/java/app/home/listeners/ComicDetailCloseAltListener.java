/*
 * Click handler tied to one ComicDetailActivity; each click calls that activity's static
 * hideEmptyView with the activity and changes no other state.
 */
package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.ComicDetailActivity;

public final class ComicDetailCloseAltListener implements View.OnClickListener {
    public final ComicDetailActivity activity;

    @Override
    public final void onClick(View view) {
        ComicDetailActivity.hideEmptyView(this.activity);
    }

    public ComicDetailCloseAltListener(ComicDetailActivity comicDetailActivity) {
        this.activity = comicDetailActivity;
    }
}
