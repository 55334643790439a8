/*
 * Tests the article list screen. With no extras it pages through /layout/all_article, and an item
 * tap opens that article's detail. With source "category" and a categoryId it asks the category
 * path instead. Each test waits for the adapter to fill before it checks the recorded requests.
 */
package com.miterix.PhoenixHealth.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.miterix.PhoenixHealth.ServerTestBase;
import com.miterix.PhoenixHealth.bean.InfoContentObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleListActivityTest extends ServerTestBase {
    @Test
    public void allArticlesListLoadsMorePagesAndOpensTheDetail() throws Exception {
        ArticleListActivity activity = Robolectric.buildActivity(ArticleListActivity.class).setup().get();
        await(() -> activity.articleAdapter.getData().size() > 0);

        assertNotNull(server.last("/layout/all_article"));
        assertEquals("1", server.last("/layout/all_article").params.get("pageNo"));
        // The first row is kept so its id can be compared with the detail intent's extra at the
        // end.
        InfoContentObject.InfoContent first = (InfoContentObject.InfoContent) activity.articleAdapter.getData().get(0);

        // Clearing the log makes server.last below see only the second-page request, not the one
        // from startup.
        server.clearRequests();
        // pageNo is advanced by hand and loadAllArticles sends its current value, so 1 becomes 2
        // in the request.
        activity.pageNo++;
        activity.loadAllArticles();
        await(() -> server.last("/layout/all_article") != null);
        assertEquals("2", server.last("/layout/all_article").params.get("pageNo"));

        // Tapping row 0 must start ArticleDetailActivity with that row's id as "infoId".
        activity.articleAdapter.getOnItemClickListener().onItemClick(activity.articleAdapter, activity.recyclerView, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first.id, next.getStringExtra("infoId"));
    }

    @Test
    public void aCategoryListAsksForItsCategory() throws Exception {
        Intent intent = new Intent().putExtra("source", "category").putExtra("categoryId", "11");
        ArticleListActivity activity = Robolectric.buildActivity(ArticleListActivity.class, intent).setup().get();
        await(() -> activity.articleAdapter.getData().size() > 0);

        // The category path carries the categoryId (11) and then the page number (1).
        assertNotNull(server.last("/info/list/category/11/1"));
        assertTrue(activity.articleAdapter.getData().size() > 0);
    }
}
