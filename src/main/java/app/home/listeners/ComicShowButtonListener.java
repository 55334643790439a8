/*
 * Share-button tap for ComicDetailActivity: it makes emptyView visible, which is the view holding
 * the share panel that ComicShareConfigCallback wires.
 */
package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.ComicDetailActivity;

public final class ComicShowButtonListener implements View.OnClickListener {
    public final ComicDetailActivity activity;

    public ComicShowButtonListener(ComicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.emptyView.setVisibility(View.VISIBLE);
    }
}
