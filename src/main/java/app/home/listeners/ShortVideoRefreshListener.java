package app.home.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.activity.home.ShortVideoListActivity;

public final class ShortVideoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ShortVideoListActivity activity;

    public ShortVideoRefreshListener(ShortVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        ShortVideoListActivity a = activity;
        a.adapter.getLoadMoreModule().setEnableLoadMore(false);
        a.pageNo = 1;
        String src = a.source;
        if (src == null) a.loadAllVlog();
        else if (src.equals("menu")) a.loadMenuPage();
        else if (a.source.equals("category")) a.loadCategoryPage();
        else if (a.source.equals("category_group") || a.source.equals("category_all")) a.loadCategoryGroup();
    }
}
