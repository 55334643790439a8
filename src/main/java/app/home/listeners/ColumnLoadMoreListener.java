/*
 * Fetches the next page of a column when the list adapter asks for more. It increments the
 * activity's pageNo and then calls loadColumnContent, so the increment must come first.
 */
package app.home.listeners;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.miterix.PhoenixHealth.activity.home.ColumnDetailActivity;

/**
 * Holds no page state of its own; paging lives in activity.pageNo.
 */
public final class ColumnLoadMoreListener implements OnLoadMoreListener
{
    public final ColumnDetailActivity activity;

    @Override
    public final void onLoadMore()
    {
        activity.pageNo++;
        ColumnDetailActivity.loadColumnContent(activity);
    }

    public ColumnLoadMoreListener(ColumnDetailActivity activity)
    {
        this.activity = activity;
    }
}
