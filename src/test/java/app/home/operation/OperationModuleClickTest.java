/*
 * Robolectric tests for the module cards of campaign page 1401 on OperationsActivity, using the
 * server from ServerTestBase. setUp waits for the feed and lays out the list. Each test then finds
 * a card by its item type with positionOf and clicks it, or clicks a view inside it. The test then
 * checks the Intent the activity started and, for the two tracked cards, the click request that
 * reached the server. tearDown destroys the activity after every test, so each test works on a
 * fresh activity.
 */
package app.home.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.ServerTestBase;
import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.activity.home.ArticleListActivity;
import com.miterix.PhoenixHealth.activity.home.CommunityActivity;
import com.miterix.PhoenixHealth.activity.home.DoctorColumnActivity;
import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;
import com.miterix.PhoenixHealth.activity.home.OperationsActivity;
import com.miterix.PhoenixHealth.activity.home.PopListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import model.HomeItem;

// The module cards of a campaign page (the stand-in's campaign 1401): a click is reported and opens
// the item's screen; a category group's "all" button opens the list of the picked category, a
// column list's the doctor column.
@RunWith(RobolectricTestRunner.class)
public class OperationModuleClickTest extends ServerTestBase {
    private ActivityController<OperationsActivity> controller;
    private OperationsActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // The campaign id goes in the activityId extra. Every expected id and title below comes
        // from what the server returns for it.
        Intent intent = new Intent().putExtra("activityId", "1401");
        controller = Robolectric.buildActivity(OperationsActivity.class, intent).setup();
        activity = controller.get();
        // The adapter fills asynchronously, so setup waits until it holds at least one item before
        // any test looks it up.
        await(() -> activity.adapter.getData().size() > 0);
        list = activity.findViewById(R.id.operation_list);
        // An exact 1080 by 20000 pixel measure and layout makes RecyclerView bind holders for rows
        // far down the feed. Without it, findViewHolderForAdapterPosition would return null for
        // cards below a normal screen height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    @After
    public void tearDown() {
        // Each test's activity is driven through pause, stop and destroy, so none is left running
        // for the next test.
        controller.pause().stop().destroy();
    }

    /**
     * Scans from the top and returns the index of the first item whose itemType matches. If no
     * item matches, the test fails with an AssertionError instead of getting -1.
     */
    private int positionOf(int itemType) {
        List<HomeItem> items = activity.adapter.getData();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).itemType == itemType) {
                return i;
            }
        }
        throw new AssertionError("no item of type " + itemType);
    }

    private View card(int itemType) {
        // If the row was not laid out, the holder is null and this throws NullPointerException.
        return list.findViewHolderForAdapterPosition(positionOf(itemType)).itemView;
    }

    @Test
    public void anEmmaCardClickIsReportedAndOpensItsTopList() throws Exception {
        card(1).performClick();

        // getNextStartedActivity takes and removes the next start that was recorded, so each click
        // is matched to its own Intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PopListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("951", started.getStringExtra("listId"));
        assertEquals("热门文章榜", started.getStringExtra("listTitle"));
        // The click report is sent asynchronously, so the test polls the server's last request on
        // that path until it shows up.
        await(() -> server.last("/layout/emma/plus_click") != null);
        assertNotNull(server.last("/layout/emma/plus_click"));
    }

    @Test
    public void aTopListModuleOpensThePickedList() {
        // The top-list card holds its lists in a nested RecyclerView. That list gets its own exact
        // 1080 by 600 layout so its row holders are bound.
        RecyclerView lists = card(3).findViewById(R.id.rv_pop_list);
        lists.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        lists.layout(0, 0, 1080, 600);
        // Index 1 is the second nested row, which must open list 955 rather than the first row's
        // list.
        lists.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PopListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("955", started.getStringExtra("listId"));
        assertEquals("课程榜", started.getStringExtra("listTitle"));
    }

    @Test
    public void aTopicRowOpensItsTopic() {
        // The title is checked before the click, so picking the wrong type-13 item fails here
        // rather than at the intent check.
        assertEquals("晒晒运动照", activity.adapter.getData().get(positionOf(13)).content.title);
        card(13).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommunityActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("702", started.getStringExtra("id"));
    }

    @Test
    public void theCategoryGroupShowsThePickedCategoryAndItsAllButtonOpensThatList() {
        // The footer row comes right after its articles. Rows footer - 2 and footer - 1 must be
        // articles 101 and 102, the picked category's entries.
        int footer = positionOf(26);
        HomeItem article = activity.adapter.getData().get(footer - 2);
        assertEquals("101", article.content.id);
        assertEquals("102", activity.adapter.getData().get(footer - 1).content.id);

        // The click goes to the all button inside the footer, not to the footer row.
        list.findViewHolderForAdapterPosition(footer).itemView.findViewById(R.id.tv_category_all).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleListActivity.class.getName(), started.getComponent().getClassName());
        // The list screen receives a source tag, the group id and the picked category id. These
        // are the three values it is opened with here.
        assertEquals("category_group", started.getStringExtra("source"));
        assertEquals("g1", started.getStringExtra("groupId"));
        assertEquals("11", started.getStringExtra("categoryId"));
    }

    @Test
    public void aColumnListRowOpensItsCourseAndAllOpensTheDoctorColumn() {
        // The column card's rows sit in a nested list. A tap on row 0 must open course 501.
        RecyclerView rows = card(25).findViewById(R.id.column_recylerView);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent course = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseContentActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("501", course.getStringExtra("courseId"));

        // view_all is searched for under the nested list, so the button has to be one of that
        // list's descendants. The second started Intent is the one taken next.
        rows.findViewById(R.id.view_all).performClick();
        Intent column = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoctorColumnActivity.class.getName(), column.getComponent().getClassName());
        assertEquals("1102", column.getStringExtra("columnId"));
    }

    @Test
    public void anImageRecommendClickIsReportedAndOpensItsLive() throws Exception {
        card(14).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1201", started.getStringExtra("id"));
        // This card reports its click on the banner path with id 807, while it opens live 1201.
        await(() -> server.last("/banner/click/807") != null);
        assertNotNull(server.last("/banner/click/807"));
    }
}
