/*
 * Tests the doctor column screen, each test building it through open with a "columnId" extra and
 * waiting only for what it checks. Column 1101 has categories, so it shows a pager with its tabs,
 * a subscribe button that needs login, a share panel and a back action. Column 1102 has none and
 * lists its content flat in a swipe-refresh list. Item taps are checked through the intents they
 * start.
 */
package com.miterix.PhoenixHealth.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.miterix.PhoenixHealth.R;

import com.miterix.PhoenixHealth.ServerTestBase;
import com.miterix.PhoenixHealth.activity.other.SplashActivity;
import com.miterix.PhoenixHealth.activity.user.LoginActivity;
import com.miterix.PhoenixHealth.ui.home.ColumnContentFragment;
import com.miterix.PhoenixHealth.view.BarButtonItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.home.listeners.DoctorColumnShareClickListener;

@RunWith(RobolectricTestRunner.class)
public class DoctorColumnActivityTest extends ServerTestBase {
    /**
     * The activity is returned right after setup without waiting, so each test waits for the field
     * it needs.
     */
    private static DoctorColumnActivity open(String columnId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorColumnActivity.class).putExtra("columnId", columnId);
        return Robolectric.buildActivity(DoctorColumnActivity.class, intent).setup().get();
    }

    @Test
    public void subscribeAsksForLoginFirstThenSubscribesAndUnsubscribes() throws Exception {
        DoctorColumnActivity activity = open("1101");
        await(() -> activity.subscribeButton != null);
        assertEquals("订阅", activity.subscribeButton.getText().toString());

        // No sign-in has happened yet, so this tap must only start the login screen.
        activity.subscribeButton.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Signing in midway on the same activity changes what the next tap does, since the login
        // state is read at click time.
        signIn();
        activity.subscribeButton.performClick();
        // The subscribe flag changes once the response arrives, and the button text follows it,
        // going from 订阅 to 已订阅 and back.
        await(() -> activity.columnDetail.subscribe);
        assertNotNull(server.last("/column_list/subscribe/1101"));
        assertEquals("已订阅", activity.subscribeButton.getText().toString());

        activity.subscribeButton.performClick();
        await(() -> !activity.columnDetail.subscribe);
        assertNotNull(server.last("/column_list/unsubscribe/1101"));
        assertEquals("订阅", activity.subscribeButton.getText().toString());
    }

    @Test
    public void theHeaderAndOneTabPerCategoryShowAndAnArticleOpens() throws Exception {
        DoctorColumnActivity activity = open("1101");
        await(() -> activity.columnDetail != null);

        assertEquals("王医生说健康", ((TextView) activity.findViewById(R.id.text_title)).getText().toString());
        assertEquals("王医生的科普专栏", ((TextView) activity.findViewById(R.id.text_brief)).getText().toString());
        // With categories, the pager holds three pages for this column and is shown, while the
        // flat swipe-refresh list is hidden, the opposite of column 1102.
        assertEquals(3, activity.columnPagerAdapter.getCount());
        assertEquals(View.VISIBLE, activity.viewPager.getVisibility());
        assertEquals(View.GONE, activity.swipeRefreshLayout.getVisibility());

        // The first ColumnContentFragment among the attached fragments is taken, and the test
        // waits on its own adapter, which loads separately from the activity.
        ColumnContentFragment articles = (ColumnContentFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ColumnContentFragment).findFirst().get();
        await(() -> !articles.columnAdapter.getData().isEmpty());
        assertEquals(2, articles.columnAdapter.getData().size());
        articles.columnAdapter.getOnItemClickListener().onItemClick(articles.columnAdapter, articles.recyclerView, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("infoId"));
    }

    @Test
    public void theBackArrowAndTheSystemBackCloseTheColumnAndStartTheAppWhenItIsNotRunning() {
        DoctorColumnActivity activity = open("1101");
        ((BarButtonItem) activity.navigationBar.leftLayout.getChildAt(0)).imageButton.performClick();
        assertTrue(activity.isFinishing());
        // In this test no other screen of the app is running, so closing the column also starts
        // SplashActivity.
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A fresh activity is needed for the system back check because the first one is already
        // finishing.
        DoctorColumnActivity again = open("1101");
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSharePanelSharesTheColumnLinkAndReports() throws Exception {
        DoctorColumnActivity activity = open("1101");
        await(() -> activity.shareConfig != null);
        // The share button is checked only after the share configuration has arrived.
        assertEquals(View.VISIBLE, activity.rightBarItem.getVisibility());

        activity.rightBarItem.imageButton.performClick();
        assertEquals(View.VISIBLE, activity.loadingView.getVisibility());
        View weChat = activity.loadingView.findViewById(R.id.we_chat_layout);
        // The share link is read from the listener on the WeChat row. It is the server's base URL
        // followed by the h5 doctorColumn path with the column id.
        assertEquals(server.baseUrl() + "/h5/index.html#/doctorColumn?id=1101",
                ((DoctorColumnShareClickListener) shadowOf(weChat).getOnClickListener()).shareUrl);
        // Sharing to WeChat reports the share with a request for this column.
        weChat.performClick();
        await(() -> server.last("/column_list/share/1101") != null);
        assertNotNull(server.last("/column_list/share/1101"));

        activity.rightBarItem.imageButton.performClick();
        activity.loadingView.findViewById(R.id.report_layout).performClick();
        // Tapping report closes the share panel.
        assertEquals(View.GONE, activity.loadingView.getVisibility());
    }

    @Test
    public void aColumnWithoutCategoriesListsItsContentFlatAndACourseOpens() throws Exception {
        DoctorColumnActivity activity = open("1102");
        await(() -> !activity.columnAdapter.getData().isEmpty());

        // Without categories, the swipe-refresh list shows while the pager and the brief text are
        // hidden.
        assertEquals(View.VISIBLE, activity.swipeRefreshLayout.getVisibility());
        assertEquals(View.GONE, activity.viewPager.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.text_brief).getVisibility());
        assertEquals(2, activity.columnAdapter.getData().size());
        activity.columnAdapter.getOnItemClickListener().onItemClick(activity.columnAdapter, activity.recyclerView, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity.class.getName(), next.getComponent().getClassName());
        // The first flat item here is a course, so the tap opens the course screen with courseId
        // 501 rather than an article.
        assertEquals("501", next.getStringExtra("courseId"));
    }
}
