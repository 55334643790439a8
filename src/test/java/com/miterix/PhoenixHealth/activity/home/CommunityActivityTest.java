/*
 * Tests the community topic screen and the post screens it opens, always signed in. openTopic is
 * static, so CommunityImagePublishTest reuses it through a static import. The tests cover the post
 * list's ordering per tab and a wow given in a post that shows in the topic's own list. They also
 * cover sending a text post, after which the topic reloads and a nickname prompt saves, and the
 * author deleting a post, which removes it from the topic.
 */
package com.miterix.PhoenixHealth.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.ServerTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CommunityActivityTest extends ServerTestBase {
    @Before
    public void setUp() {
        // Every test in this class runs signed in, before any screen is built.
        signIn();
    }

    /** A topic page once its posts are listed and every request is answered. */
    static CommunityActivity openTopic(String id) throws InterruptedException {
        // The topic id goes in the "id" extra. Waiting for a non-empty contentList alone could
        // return while other startup requests are still open, so settle follows it.
        CommunityActivity topic = Robolectric.buildActivity(CommunityActivity.class, new Intent().putExtra("id", id)).setup().get();
        await(() -> topic.contentList.size() > 0);
        settle();
        return topic;
    }

    @Test
    public void aTopicListsItsPostsByTabAndAWowInThePostShowsInTheTopic() throws Exception {
        CommunityActivity topic = openTopic("701");
        assertNotNull(server.last("/topic/detail/701"));
        // The list query travels as a single searchInput string parameter. The default tab sends
        // orderType=1, and the string is passed as the failure message so its content is visible
        // if the check fails.
        String first = server.last("/topic/post/list").params.get("searchInput");
        assertTrue(first, first.contains("topicId=701") && first.contains("orderType=1"));

        server.clearRequests();
        // The log was cleared first, so this checks that the hottest tab sends its own request
        // with orderType=2.
        topic.headerView.findViewById(R.id.hotest_text_view).performClick();
        await(() -> server.last("/topic/post/list") != null);
        assertTrue(server.last("/topic/post/list").params.get("searchInput").contains("orderType=2"));

        topic.communityAdapter.getOnItemClickListener().onItemClick(topic.communityAdapter, topic.recyclerView, 0);
        Intent next = shadowOf(topic).getNextStartedActivity();
        assertEquals(CommunityContentActivity.class.getName(), next.getComponent().getClassName());
        CommunityContentActivity post = Robolectric.buildActivity(CommunityContentActivity.class, next).setup().get();
        await(() -> post.detail != null);
        assertEquals("751", post.detail.postId);
        // Post 751 starts without a wow, so the change below comes from the tap.
        assertFalse(post.detail.wow);

        post.wowButton.performClick();
        await(() -> post.detail.wow);
        assertNotNull(server.last("/topic/wow/751"));
        // The wow made on the post screen must also be set on the topic's first list entry.
        assertTrue(topic.contentList.get(0).wow);
    }

    @Test
    public void aTextPostIsSentTheTopicReloadsAndTheNicknamePromptSaves() throws Exception {
        CommunityActivity topic = openTopic("701");
        topic.findViewById(R.id.bottom_button).performClick();
        // The publish screen is started for a result, and its intent is kept so the result can be
        // fed back to the topic below.
        Intent next = shadowOf(topic).getNextStartedActivityForResult().intent;
        assertEquals(CommunityPublishActivity.class.getName(), next.getComponent().getClassName());

        CommunityPublishActivity publish = Robolectric.buildActivity(CommunityPublishActivity.class, next).setup().get();
        publish.contentEdit.setText("今天走了一万步");
        // The publish button sits inside rightButton, so it is found there rather than on the
        // activity.
        publish.rightButton.findViewById(R.id.publishButton).performClick();
        // The publish screen finishes only after the send request. It then reports result code
        // 200, which the topic later receives.
        await(() -> publish.isFinishing());
        assertEquals("今天走了一万步", server.last("/topic/post/send").params.get("content"));
        assertEquals("701", server.last("/topic/post/send").params.get("topicId"));
        assertEquals(200, shadowOf(publish).getResultCode());

        server.clearRequests();
        // Delivering result 200 makes the topic reload. The wait covers both the nickname prompt
        // and the list growing to two posts, since these answers may arrive in either order.
        shadowOf(topic).receiveResult(next, 200, new Intent());
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && topic.contentList.size() == 2);
        assertNotNull(server.last("/my/home"));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // The prompt's custom view is the EditText, and its positive button sends the text as
        // paraValue to the nickname endpoint.
        EditText name = (EditText) shadowOf(prompt).getView();
        name.setText("走路达人");
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> server.last("/user/update/nick_name") != null);
        assertEquals("走路达人", server.last("/user/update/nick_name").params.get("paraValue"));
    }

    @Test
    public void theAuthorDeletesTheirPostFromItsPageAndTheTopicDropsIt() throws Exception {
        CommunityActivity topic = openTopic("702");
        // Topic 702 lists post 752 first, and the delete control is expected to show on that
        // post's page.
        assertEquals("752", topic.contentList.get(0).postId);
        topic.communityAdapter.getOnItemClickListener().onItemClick(topic.communityAdapter, topic.recyclerView, 0);
        CommunityContentActivity post = Robolectric.buildActivity(CommunityContentActivity.class, shadowOf(topic).getNextStartedActivity()).setup().get();
        await(() -> post.detail != null);
        // settle lets the post's remaining requests answer before the delete control's visibility
        // is read.
        settle();
        View delete = post.headerView.findViewById(R.id.textview_content_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());

        delete.performClick();
        // Deleting needs the confirm dialog's positive button as well as the delete tap.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> post.isFinishing());
        assertNotNull(server.last("/topic/post/del/752"));
        // Topic 702 held only this post, so after the delete its list must be empty.
        assertTrue(topic.contentList.isEmpty());
    }
}
