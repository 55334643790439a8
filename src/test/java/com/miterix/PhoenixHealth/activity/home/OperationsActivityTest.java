/*
 * Robolectric tests of the campaign screen, which fetches a campaign by activityId and shows its
 * modules as typed HomeItem rows. setUp opens campaign 1401 and waits for rows, and tearDown takes
 * the controller through pause, stop and destroy. Tests measure and lay out the RecyclerView by
 * hand at 1080 by 1920, so view holders exist before they are clicked or read.
 */
package com.miterix.PhoenixHealth.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miterix.PhoenixHealth.ServerTestBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import model.HomeItem;

@RunWith(RobolectricTestRunner.class)
public class OperationsActivityTest extends ServerTestBase {
    /**
     * Kept so that tearDown can take the activity through the rest of its lifecycle after each
     * test.
     */
    private ActivityController<OperationsActivity> controller;
    private OperationsActivity activity;

    @Before
    public void setUp() throws Exception {
        Intent intent = new Intent().putExtra("activityId", "1401");
        controller = Robolectric.buildActivity(OperationsActivity.class, intent).setup();
        activity = controller.get();
        await(() -> activity.adapter.getData().size() > 0);
    }

    @After
    public void tearDown() {
        // The calls run in the order the lifecycle requires: pause, then stop, then destroy.
        controller.pause().stop().destroy();
    }

    @Test
    public void theCampaignModulesShowAndAnArticleOpensItsDetail() {
        assertNotNull(server.last("/activity/detail/1401"));
        HomeItem header = activity.adapter.getData().get(0);
        // Row 0 is a header of item type 0 for an ARTICLE module, and row 1 is an article row of
        // item type 11.
        assertEquals(0, header.itemType);
        assertEquals("ARTICLE", header.elementTypeName);
        HomeItem article = activity.adapter.getData().get(1);
        assertEquals(11, article.itemType);

        RecyclerView list = activity.findViewById(com.miterix.PhoenixHealth.R.id.operation_list);
        // Without this exact measure and layout pass the list binds no holders, and
        // findViewHolderForAdapterPosition(1) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), started.getComponent().getClassName());
        // The article detail opens with the article's content id as infoId.
        assertEquals(article.content.id, started.getStringExtra("infoId"));
    }

    @Test
    public void eachCampaignShowsItsOwnModules() throws Exception {
        Intent intent = new Intent().putExtra("activityId", "1402");
        // A second campaign built in the same test shows that each screen's rows come from its own
        // activityId.
        OperationsActivity other = Robolectric.buildActivity(OperationsActivity.class, intent).setup().get();
        await(() -> other.adapter.getData().size() > 0);

        assertEquals("活动推荐", activity.adapter.getData().get(0).title);
        assertEquals("101", activity.adapter.getData().get(1).content.id);
        assertEquals("护心节目", other.adapter.getData().get(0).title);
        assertEquals("301", other.adapter.getData().get(1).content.id);
    }

    @Test
    public void aCategoryCardShowsItsChipLabels() {
        int card = 0;
        // Finds the first CATEGORY_GROUP row; if none exists, get throws once the index passes the
        // end.
        while (!"CATEGORY_GROUP".equals(activity.adapter.getData().get(card).elementTypeName)) {
            card++;
        }
        RecyclerView list = activity.findViewById(com.miterix.PhoenixHealth.R.id.operation_list);
        // Scrolling to the card before layout ensures its holder is bound even if it lies below
        // the first screen.
        list.scrollToPosition(card);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        RecyclerView chips = list.findViewHolderForAdapterPosition(card).itemView.findViewById(com.miterix.PhoenixHealth.R.id.rv_category);
        TextView label = chips.getChildAt(0).findViewById(com.miterix.PhoenixHealth.R.id.btn_title);
        assertEquals("健康资讯", label.getText().toString());
        // The label must be at least one line tall, so its text is not squeezed to nothing.
        assertTrue(label.getHeight() >= label.getLineHeight());
    }
}
