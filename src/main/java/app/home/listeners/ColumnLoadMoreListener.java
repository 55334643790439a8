package app.home.listeners;

import com.miterix.PhoenixHealth.activity.home.ColumnDetailActivity;

public final class ColumnLoadMoreListener implements h1.e
{
    public final ColumnDetailActivity activity;

    @Override
    public final void a()
    {
        ColumnDetailActivity activity = this.activity;
        activity.pageNo++;
        ColumnDetailActivity.loadColumnContent(activity);
    }

    public ColumnLoadMoreListener(ColumnDetailActivity activity)
    {
        this.activity = activity;
    }
}
