/*
 * Robolectric tests that run the live room screen against the test server. They cover room detail
 * loading for live, pending and ended rooms, and the live socket that pushes view, viewer, comment
 * and status events. They also cover the player, share, comment, wow, complaint and exit controls.
 * Most tests start through open(), and socket tests then wait for the client's heartbeat before
 * pushing events. The assertions show that room 1202 is live, 1203 pending and 1201 ended.
 */
package com.miterix.PhoenixHealth.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.widget.TextView;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.ServerTestBase;
import com.miterix.PhoenixHealth.activity.user.LoginActivity;
import com.miterix.PhoenixHealth.activity.user.FeedBackActivity;
import com.miterix.PhoenixHealth.activity.other.SplashActivity;
import com.miterix.PhoenixHealth.bean.LiveMsgObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import cn.jzvd.Jzvd;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LiveDetailActivityTest extends ServerTestBase {
    // The live socket setting names the port after the default server port.
    @Override
    protected int serverPort() {
        return 18080;
    }

    /**
     * Passes the room id in the "id" extra and blocks until the detail field is non-null, so the
     * assertions that follow see a loaded room. The comment adapter and share config are awaited
     * separately by the tests that need them.
     */
    private LiveDetailActivity open(String liveId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveDetailActivity.class).putExtra("id", liveId);
        LiveDetailActivity activity = Robolectric.buildActivity(LiveDetailActivity.class, intent).setup().get();
        await(() -> activity.detail != null);
        return activity;
    }

    /**
     * Waits until the server has seen a heart message on the live socket, which shows the client
     * is connected before a test pushes events. The repeated check fails the test if the heartbeat
     * still has not arrived when the wait ends.
     */
    private void awaitSocket() throws InterruptedException {
        await(() -> server.liveSocketReceived().contains("heart"));
        assertTrue(server.liveSocketReceived().contains("heart"));
    }

    /**
     * Signs in through the base class and stores the user name that the greeting later shows, as
     * in "tester来了".
     */
    private void signInAsTester() {
        signIn();
        sp.edit().putString("userName", "tester").commit();
    }

    @Test
    public void aLiveRoomShowsThePlayerCountersGreetingNoticeAndCommentHistory() throws Exception {
        LiveDetailActivity activity = open("1202");
        // The message adapter can still be null once detail is set, so it gets its own wait.
        await(() -> activity.msgAdapter != null);

        assertEquals(View.VISIBLE, activity.liveLayout.getVisibility());
        assertEquals(View.GONE, activity.pendingLayout.getVisibility());
        assertEquals("王医生直播：睡眠答疑", activity.titleView.getText().toString());
        assertEquals("2.5万人看过", activity.viewCountView.getText().toString());
        assertEquals("7", activity.wowCountView.getText().toString());
        assertEquals("访客****来了", activity.tipView.getText().toString());
        assertEquals("欢迎提问", activity.noticeView.getText().toString());
        assertEquals(View.VISIBLE, activity.noticeView.getVisibility());
        assertTrue(activity.videoPlayer.jzDataSource.getCurrentUrl().toString().endsWith("/media/1202.mp4"));
        // The player is told to seek ahead by 90000 before playing; the refresh test expects the
        // same value after a restart.
        assertEquals(90000, activity.videoPlayer.seekToInAdvance);

        assertEquals(2, activity.msgAdapter.getItemCount());
        LiveMsgObject first = activity.msgAdapter.getData().get(0);
        assertEquals("观众乙：王医生好", first.spannableString.toString());
        assertNotNull(server.last("/live/comment/list/1202"));

        // Advancing the looper clock three seconds lets the greeting's timed hide run, and the tip
        // ends INVISIBLE rather than GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.INVISIBLE, activity.tipView.getVisibility());
    }

    /**
     * A fixed screen size gives the comment list a known height, so 30 added rows overflow it and
     * scrolling to the top leaves the newest row off screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void commentsArrivingWhileTheListIsScrolledUpShowTheUnreadBar() throws Exception {
        LiveDetailActivity activity = open("1202");
        await(() -> activity.msgAdapter != null);
        awaitSocket();
        // Adds 30 rows straight into the message helper's list and then notifies the adapter,
        // making the list longer than the screen without pushing 30 socket messages.
        for (int i = 0; i < 30; i++) {
            LiveMsgObject message = new LiveMsgObject();
            message.userName = "观众" + i;
            message.content = "第" + i + "条";
            activity.messageHelper.messages.add(message);
        }
        activity.msgAdapter.notifyDataSetChanged();
        // Being scrolled away from the bottom is the case in which a new comment should raise the
        // unread bar.
        activity.commentList.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();

        Map<String, Object> comment = new HashMap<>();
        comment.put("userId", "13900000000");
        comment.put("userName", "观众丁");
        comment.put("content", "谢谢医生");
        server.pushLive("1202", "comment", comment);
        await(() -> activity.unreadTipsLayout.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, activity.unreadTipsLayout.getVisibility());
        // One pushed comment gives a count of one in the bar's text.
        assertEquals("1条新消息", ((TextView) activity.findViewById(R.id.message_count)).getText().toString());
        // The bar hides right away on click, with no looper idle needed before the check.
        activity.unreadTipsLayout.performClick();
        assertEquals(View.GONE, activity.unreadTipsLayout.getVisibility());
    }

    @Test
    public void moreOpensTheSharePanelWhoseButtonsShareAndClose() throws Exception {
        LiveDetailActivity activity = open("1202");
        // Waits for the share config as well as the detail before opening the panel.
        await(() -> activity.shareConfig != null);

        // The more button shows loadingView as the share panel, and the report row inside it stays
        // hidden on this screen.
        activity.findViewById(R.id.btn_hide_control).performClick();
        assertEquals(View.VISIBLE, activity.loadingView.getVisibility());
        assertEquals(View.GONE, activity.loadingView.findViewById(R.id.report_layout).getVisibility());

        activity.loadingView.findViewById(R.id.share_friend).performClick();
        await(() -> server.last("/live/share/1202") != null);
        assertNotNull(server.last("/live/share/1202"));

        // Tapping the backdrop closes the panel.
        activity.loadingView.findViewById(R.id.share_bg).performClick();
        assertEquals(View.GONE, activity.loadingView.getVisibility());
    }

    @Test
    public void refreshRestartsThePlayerAndTellsTheServer() throws Exception {
        LiveDetailActivity activity = open("1202");

        // Refresh must both send /live/refresh for the room and set the player up again with the
        // same media URL and the same 90000 seek.
        activity.findViewById(R.id.btn_screen_refresh).performClick();
        await(() -> server.last("/live/refresh/1202") != null);

        assertNotNull(server.last("/live/refresh/1202"));
        assertTrue(activity.videoPlayer.jzDataSource.getCurrentUrl().toString().endsWith("/media/1202.mp4"));
        assertEquals(90000, activity.videoPlayer.seekToInAdvance);
    }

    @Test
    public void fullscreenGoesBackToNormalWhenTheRoomIsLeft() throws Exception {
        // Keeps the controller instead of using open(), so the test can drive the pause step of
        // the lifecycle itself.
        ActivityController<LiveDetailActivity> controller = Robolectric.buildActivity(LiveDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveDetailActivity.class).putExtra("id", "1202")).setup();
        LiveDetailActivity activity = controller.get();
        await(() -> activity.detail != null);

        activity.findViewById(R.id.full_screen_button).performClick();
        assertEquals(Jzvd.SCREEN_FULLSCREEN, activity.videoPlayer.screen);

        // Pausing the activity must bring the player back from fullscreen to normal screen mode.
        controller.pause();
        assertEquals(Jzvd.SCREEN_NORMAL, activity.videoPlayer.screen);
    }

    @Test
    public void afterFullscreenTheCommentBoxFollowsTheKeyboardAgain() throws Exception {
        LiveDetailActivity activity = open("1202");

        activity.findViewById(R.id.full_screen_button).performClick();
        // Going back to normal screen before the keyboard check tests that inset handling works
        // again after fullscreen.
        activity.videoPlayer.gotoNormalScreen();

        // Builds a 200 ms IME animation and insets with a 600 px bottom, then dispatches prepare
        // before progress.
        WindowInsetsAnimation keyboard = new WindowInsetsAnimation(WindowInsets.Type.ime(), null, 200);
        WindowInsets open = new WindowInsets.Builder().setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, 600)).build();
        activity.liveLayout.dispatchWindowInsetsAnimationPrepare(keyboard);
        activity.liveLayout.dispatchWindowInsetsAnimationProgress(open, Collections.singletonList(keyboard));

        // The bottom bar and the comment list are each lifted by the full 600 px keyboard height,
        // a translation of -600.
        assertEquals(-600f, activity.bottomBar.getTranslationY(), 0f);
        assertEquals(-600f, activity.commentList.getTranslationY(), 0f);
        // The layout consumes the keyboard insets it has handled.
        assertTrue(activity.liveLayout.dispatchApplyWindowInsets(open).isConsumed());
    }

    @Test
    public void complaintOpensFeedbackForTheRoom() throws Exception {
        signInAsTester();
        LiveDetailActivity activity = open("1202");

        activity.findViewById(R.id.btn_screen_complaint_or_help).performClick();
        // Advances the looper 500 ms so anything the click posted runs before the started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), next.getComponent().getClassName());
        // The feedback screen receives the resource type LIVE and the room id as the resource id.
        assertEquals("LIVE", next.getStringExtra("resourceType"));
        assertEquals("1202", next.getStringExtra("resourceId"));
    }

    @Test
    public void exitStartsTheAppWhenItIsNotRunning() throws Exception {
        LiveDetailActivity activity = open("1202");
        // the host reports no task of the app's
        activity.findViewById(R.id.create_live_button).performClick();

        // With no app task reported, leaving the room starts the splash screen and finishes this
        // one.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCommentInputAsksAVisitorToSignInFirst() throws Exception {
        LiveDetailActivity activity = open("1202");

        // When a visitor focuses the input, the screen starts login for a result with request code
        // 100.
        activity.commentInput.requestFocus();

        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(100, next.requestCode);
    }

    /**
     * A narrow 320 dp screen checks that the comment input, the send button and the wow icon still
     * meet edge to edge.
     */
    @Test
    @Config(qualifiers = "w320dp-h640dp")
    public void aSignedInUserSendsACommentThatIsAppendedOnce() throws Exception {
        signInAsTester();
        LiveDetailActivity activity = open("1202");
        await(() -> activity.msgAdapter != null);
        assertEquals("tester来了", activity.tipView.getText().toString());
        awaitSocket();
        // the comment box, the send button and the wow icon side by side, none covering the next
        View wow = activity.findViewById(R.id.home_page_triangle_icon);
        assertEquals(activity.sendButton.getLeft(), activity.commentInput.getRight());
        assertEquals(wow.getLeft(), activity.sendButton.getRight());

        activity.commentInput.setText("午睡半小时可以吗");
        activity.sendButton.performClick();
        // A count of 3 shows the sent comment was added. The sleep and idle that follow give any
        // socket echo time to arrive, so the count staying at 3 shows the comment is appended only
        // once.
        await(() -> activity.msgAdapter.getItemCount() == 3);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("午睡半小时可以吗", server.last("/live/comment/add").params.get("content"));
        assertEquals(3, activity.msgAdapter.getItemCount());
        assertEquals("午睡半小时可以吗", activity.msgAdapter.getData().get(2).content);
        // The input is cleared after a send.
        assertEquals("", activity.commentInput.getText().toString());
    }

    @Test
    public void wowShowsAHeartAndTheNewCount() throws Exception {
        LiveDetailActivity activity = open("1202");

        // A wow tap adds one heart view to likeView at once, and the count goes from 7 to 8 once
        // the update comes through.
        activity.findViewById(R.id.home_page_triangle_icon).performClick();

        assertEquals(1, activity.likeView.getChildCount());
        await(() -> "8".equals(activity.wowCountView.getText().toString()));
        assertEquals("8", activity.wowCountView.getText().toString());
        assertNotNull(server.last("/live/wow/1202"));
    }

    @Test
    public void socketMessagesUpdateViewersCommentsAndStatus() throws Exception {
        LiveDetailActivity activity = open("1202");
        await(() -> activity.msgAdapter != null);
        awaitSocket();

        // Each push names an event type and a payload map. The view event rewrites the counter, so
        // 300 shows as 300人看过, where the detail's larger count showed as 2.5万人看过.
        server.pushLive("1202", "view", Collections.singletonMap("viewCount", 300));
        await(() -> "300人看过".equals(activity.viewCountView.getText().toString()));
        assertEquals("300人看过", activity.viewCountView.getText().toString());

        server.pushLive("1202", "viewer", Collections.singletonMap("userName", "观众丁"));
        await(() -> "观众丁来了".equals(activity.tipView.getText().toString()));
        assertEquals("观众丁来了", activity.tipView.getText().toString());

        Map<String, Object> comment = new HashMap<>();
        comment.put("userId", "13900000000");
        comment.put("userName", "观众丁");
        comment.put("content", "谢谢医生");
        server.pushLive("1202", "comment", comment);
        await(() -> activity.msgAdapter.getItemCount() == 3);
        assertEquals("谢谢医生", activity.msgAdapter.getData().get(2).content);

        server.clearRequests();
        // A status of OVER makes the screen fetch the room detail again. Clearing requests first
        // ensures the detail request found is that reload and not the one made on opening.
        server.pushLive("1202", "status", Collections.singletonMap("liveStatus", "OVER"));
        await(() -> server.last("/live/detail/1202") != null);
        assertNotNull(server.last("/live/detail/1202"));
    }

    @Test
    public void aPendingRoomCountsDownToItsStartThenReloads() throws Exception {
        LiveDetailActivity activity = open("1203");

        assertEquals(View.VISIBLE, activity.pendingLayout.getVisibility());
        assertEquals(View.GONE, activity.liveLayout.getVisibility());
        // The pending layout names the start time and a countdown exists; one second of looper
        // time lets it tick and fill the day field.
        assertEquals("距离 12-31 20:00 直播开始还有",
                ((TextView) activity.findViewById(R.id.live_pending_countdown)).getText().toString());
        assertNotNull(activity.startCountDown);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(((TextView) activity.findViewById(R.id.time_day)).getText().length() > 0);

        server.clearRequests();
        // Calling onFinish directly skips the real wait for the start time and checks that the
        // countdown's end reloads the detail.
        activity.startCountDown.onFinish();
        await(() -> server.last("/live/detail/1203") != null);
        assertNotNull(server.last("/live/detail/1203"));
    }

    @Test
    public void anEndedRoomShowsItsCoverAndCloses() throws Exception {
        LiveDetailActivity activity = open("1201");

        // An ended room shows only the over layout, and its button finishes the activity.
        assertEquals(View.VISIBLE, activity.overLayout.getVisibility());
        assertEquals(View.GONE, activity.liveLayout.getVisibility());
        assertEquals(View.GONE, activity.pendingLayout.getVisibility());

        activity.findViewById(R.id.over_page_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
