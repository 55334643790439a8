/*
 * Robolectric tests of the top list screen. It requests the list named by listId and shows its
 * entries, or shows the adapter's empty view when the list does not load.
 */
package com.miterix.PhoenixHealth.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.ServerTestBase;
import com.miterix.PhoenixHealth.activity.other.SplashActivity;
import com.miterix.PhoenixHealth.view.BarButtonItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopListActivityTest extends ServerTestBase {
    @Test
    public void theTopListShowsItsEntriesAndAnArticleOpensItsDetail() throws Exception {
        Intent intent = new Intent().putExtra("listId", "951").putExtra("listTitle", "热门榜");
        PopListActivity activity = Robolectric.buildActivity(PopListActivity.class, intent).setup().get();
        // Waits for both the adapter and all three entries before reading them.
        await(() -> activity.adapter != null && activity.contentList.size() == 3);
        // server.last matches on the path prefix here, and the full path ends with list id 951.
        assertEquals("/top_list/list/951", server.last("/top_list/list/").path);
        assertEquals("ARTICLE", activity.listType);
        RecyclerView list = activity.findViewById(R.id.recycle_pop_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // The manual measure and layout create the holder at position 1 so it can be clicked.
        list.layout(0, 0, 1080, 1920);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), started.getComponent().getClassName());
        // The second entry opens the article with id 102.
        assertEquals("102", started.getStringExtra("infoId"));

        // opened on its own (the host reports no task of the app's): closing starts the app
        ((BarButtonItem) activity.navigationBar.leftLayout.getChildAt(0)).imageButton.performClick();
        // The back item both finishes this screen and starts the splash screen.
        assertTrue(activity.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aListThatFailsToLoadShowsTheNoDataView() throws Exception {
        // List id 999 does not load, so the adapter shows its empty view instead of rows.
        Intent intent = new Intent().putExtra("listId", "999").putExtra("listTitle", "热门榜");
        PopListActivity activity = Robolectric.buildActivity(PopListActivity.class, intent).setup().get();
        await(() -> activity.adapter != null);
        assertTrue(activity.adapter.hasEmptyView());
    }
}
