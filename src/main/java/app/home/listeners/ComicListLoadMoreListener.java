/*
 * Loads the next comic page. It increments pageNo, then calls the loader that matches the
 * activity's source.
 */
package app.home.listeners;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.miterix.PhoenixHealth.activity.home.ComicListActivity;

public final class ComicListLoadMoreListener implements OnLoadMoreListener
{
    public final ComicListActivity activity;

    @Override
    public final void onLoadMore()
    {
        activity.pageNo++;
        String source = activity.source;
        // A null source loads all comics, and "menu", "category", "category_group" and
        // "category_all" each pick a loader. Any other source loads nothing, although pageNo has
        // already been incremented.
        if (source == null)
            activity.loadAllComics();
        else if (source.equals("menu"))
            activity.loadMenuBarInfo();
        else if (activity.source.equals("category"))
            activity.loadCategoryInfo();
        else if (activity.source.equals("category_group") || activity.source.equals("category_all"))
            activity.loadCategoryGroup();
    }

    public ComicListLoadMoreListener(ComicListActivity activity)
    {
        this.activity = activity;
    }
}
