/*
 * Tests the feedback chat: loading the history, sending text, sending with a content resource,
 * opening a sent picture, and reusing a row. FeedBackActivity loads its history into feedbackList.
 * With no earlier messages, that list holds one greeting, so each test first waits for size 1, or
 * 2 after a seeded message. Each send is checked by the params of the last /my/submit_suggestion
 * request and by the new row the list gains.
 */
package com.miterix.PhoenixHealth.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.bean.FeedbackObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest extends UserAreaTestBase {
    @Test
    public void historyShowsTheReplyAndATextIsSentAndShownAsMine() throws Exception {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // The single entry is the greeting, shown on the reply side.
        await(() -> feedback.feedbackList.size() == 1);
        RecyclerView.ViewHolder greeting = row(feedback.recyclerView, 0);
        assertEquals(View.VISIBLE, greeting.itemView.findViewById(R.id.layoutTeacherReply).getVisibility());
        assertEquals("您好，请描述您遇到的问题。", ((TextView) greeting.itemView.findViewById(R.id.txtTeacherReplyMsg)).getText().toString());

        // With empty input a toast shows and no request is made.
        feedback.sendButton.performClick();
        assertEquals("输入内容不能为空哦", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/my/submit_suggestion"));

        // The surrounding spaces are trimmed before sending, as the content param shows.
        feedback.inputEditText.setText("  视频打不开  ");
        feedback.sendButton.performClick();
        await(() -> feedback.feedbackList.size() == 2);
        java.util.Map<String, String> sent = server.last("/my/submit_suggestion").params;
        assertEquals("TEXT", sent.get("contentType"));
        assertEquals("视频打不开", sent.get("content"));
        // Opened without a content screen, resourceId and isListenVideo are sent as "0".
        assertEquals("0", sent.get("resourceId"));
        assertEquals("0", sent.get("isListenVideo"));
        // The input is cleared after a send.
        assertEquals("", feedback.inputEditText.getText().toString());
        RecyclerView.ViewHolder mine = row(feedback.recyclerView, 1);
        assertEquals(View.VISIBLE, mine.itemView.findViewById(R.id.layoutMyReply).getVisibility());
        assertEquals("视频打不开", ((TextView) mine.itemView.findViewById(R.id.txtMyReplyMsg)).getText().toString());
    }

    @Test
    public void feedbackFromAContentScreenCarriesTheResource() throws Exception {
        // Extras as a content screen passes them; the boolean isListenVideo true is sent as "1".
        Intent intent = new Intent().putExtra("resourceId", "301").putExtra("resourceType", "VIDEO")
                .putExtra("courseFileId", "9").putExtra("isListenVideo", true);
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
        await(() -> feedback.feedbackList.size() == 1);
        feedback.inputEditText.setText("没有声音");
        feedback.sendButton.performClick();
        await(() -> feedback.feedbackList.size() == 2);
        java.util.Map<String, String> sent = server.last("/my/submit_suggestion").params;
        assertEquals("301", sent.get("resourceId"));
        assertEquals("VIDEO", sent.get("resourceType"));
        assertEquals("9", sent.get("courseFileId"));
        assertEquals("1", sent.get("isListenVideo"));
    }

    @Test
    public void aSentPictureOpensFullScreen() throws Exception {
        String picture = server.baseUrl() + "/img/photo.png";
        // call() posts a 100x50 picture message before the screen opens, so the history holds the
        // greeting plus this message.
        call("/my/submit_suggestion", "contentType", "IMAGE", "mediaUrl", picture, "width", "100", "height", "50");
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        await(() -> feedback.feedbackList.size() == 2);
        // Clicking the picture area of my row opens FeedBackContentActivity with mediaType and
        // mediaUrl.
        row(feedback.recyclerView, 1).itemView.findViewById(R.id.layoutMyReplyImg).performClick();
        Intent open = shadowOf(feedback).getNextStartedActivity();
        assertEquals(FeedBackContentActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("IMAGE", open.getStringExtra("mediaType"));
        assertEquals(picture, open.getStringExtra("mediaUrl"));

        FeedBackContentActivity media = Robolectric.buildActivity(FeedBackContentActivity.class, open).setup().get();
        // For IMAGE the image view shows and the video player is gone.
        assertEquals(View.VISIBLE, media.imageView.getVisibility());
        assertEquals(View.GONE, media.videoPlayer.getVisibility());
    }

    @Test
    public void aRowThatShowedALinkReplyOpensNothingOnceItShowsATextReply() throws Exception {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        await(() -> feedback.feedbackList.size() == 1);
        FeedbackObject greeting = feedback.feedbackList.get(0);
        // A reply-side message with clickType "H5" and an h5Url; it copies the greeting's userType
        // so it binds to the reply layout.
        FeedbackObject link = new FeedbackObject();
        link.userType = greeting.userType;
        link.clickType = "H5";
        link.h5Url = server.baseUrl() + "/h5/notice";
        BaseViewHolder holder = (BaseViewHolder) row(feedback.recyclerView, 0);
        // The link and then the greeting are bound into the same holder. This checks that the H5
        // click does not carry over when the row is reused, so no activity may start.
        feedback.adapter.convert(holder, link);
        feedback.adapter.convert(holder, greeting);
        holder.itemView.findViewById(R.id.layoutTeacherReply).performClick();
        assertNull(shadowOf(feedback).getNextStartedActivity());
    }
}
