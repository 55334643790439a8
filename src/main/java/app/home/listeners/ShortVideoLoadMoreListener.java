package app.home.listeners;

import com.miterix.PhoenixHealth.activity.home.ShortVideoListActivity;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public final class ShortVideoLoadMoreListener implements OnLoadMoreListener {
    public final ShortVideoListActivity activity;

    public ShortVideoLoadMoreListener(ShortVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        ShortVideoListActivity a = activity;
        a.pageNo++;
        String src = a.source;
        if (src == null) a.loadAllVlog();
        else if (src.equals("menu")) a.loadMenuPage();
        else if (a.source.equals("category")) a.loadCategoryPage();
        else if (a.source.equals("category_group") || a.source.equals("category_all")) a.loadCategoryGroup();
    }
}
