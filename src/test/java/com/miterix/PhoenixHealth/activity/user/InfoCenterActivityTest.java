/*
 * Tests for the message inbox: the first page load, opening each kind of message by its click
 * type, and pull-to-refresh. The stub server's inbox holds three messages whose rows 0, 1 and 2
 * have click types 0, 1 and 2. Each click is followed by reading the next started Intent and,
 * where one exists, building the target screen from it to check what it loads.
 */
package com.miterix.PhoenixHealth.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.other.WebDisplayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoCenterActivityTest extends UserAreaTestBase {
    @Test
    public void inboxListsTheMessagesAndOpensTextOrWebContent() throws Exception {
        InfoCenterActivity inbox = Robolectric.buildActivity(InfoCenterActivity.class).setup().get();
        // The first inbox request must be page 1 with page size 20; first() is used rather than
        // last() because a follow-up page request may also be recorded.
        await(() -> inbox.adapter.getData().size() == 3);
        assertEquals("1", first("/user_inbox/list").params.get("pageNo"));
        assertEquals("20", first("/user_inbox/list").params.get("pageSize"));
        assertEquals("服务说明", ((TextView) row(inbox.recyclerView, 1).itemView.findViewById(R.id.info_title)).getText().toString());

        // clickType 0: nothing to open
        row(inbox.recyclerView, 0).itemView.performClick();
        assertNull(shadowOf(inbox).getNextStartedActivity());

        // clickType 1: the text, shown by InfoContentActivity
        row(inbox.recyclerView, 1).itemView.performClick();
        Intent text = shadowOf(inbox).getNextStartedActivity();
        assertEquals(InfoContentActivity.class.getName(), text.getComponent().getClassName());
        InfoContentActivity content = Robolectric.buildActivity(InfoContentActivity.class, text).setup().get();
        // The text message is shown as HTML inside the content screen's WebView, so the check
        // looks inside the data passed to loadDataWithBaseURL.
        assertTrue(shadowOf(content.webView).getLastLoadDataWithBaseURL().data.contains("<p>服务说明全文</p>"));

        // clickType 2: the H5 page, shown by WebDisplayActivity
        row(inbox.recyclerView, 2).itemView.performClick();
        Intent web = shadowOf(inbox).getNextStartedActivity();
        assertEquals(WebDisplayActivity.class.getName(), web.getComponent().getClassName());
        WebDisplayActivity page = Robolectric.buildActivity(WebDisplayActivity.class, web).setup().get();
        // The H5 link is loaded against the server's base URL, and the page also fetches its share
        // configuration, which is awaited next.
        assertEquals(server.baseUrl() + "/h5/activity", shadowOf(page.webView).getLastLoadedUrl());
        await(() -> server.last("/share_config/detail/H5") != null);
        assertNotNull(server.last("/share_config/detail/H5"));
    }

    @Test
    public void pullToRefreshLoadsTheFirstPageAgain() throws Exception {
        InfoCenterActivity inbox = Robolectric.buildActivity(InfoCenterActivity.class).setup().get();
        await(() -> inbox.adapter.getData().size() == 3);
        // Moving pageNo to 2 and clearing the recorded requests lets the test show that a refresh
        // goes back to page 1 instead of continuing from the current page.
        inbox.pageNo = 2;
        server.clearRequests();
        inbox.refreshLayout.setRefreshing(true);
        // The refresh listener is built and called directly instead of simulating a swipe; the
        // wait ends only when the request is recorded and the spinner has been turned off.
        new app.user.callbacks.InfoCenterRefreshListener(inbox).onRefresh();
        await(() -> server.last("/user_inbox/list") != null && !inbox.refreshLayout.isRefreshing());
        assertEquals("1", first("/user_inbox/list").params.get("pageNo"));
        // Still three items after the refresh shows the list was replaced, not appended to.
        assertEquals(3, inbox.adapter.getData().size());
    }
}
