/*
 * Signs in before each test and drives the comment flow of CourseFileActivity for lesson 5011 of
 * course 501 against the stub server. Comments are also posted directly over HTTP with a token
 * from server.login, so the lesson finds them when it lists comments. The first test writes a
 * comment on CommentsPublishActivity, hands its result back to the lesson, and then likes, reports
 * and deletes through the list rows. The second deletes the user's only comment and checks that
 * the list is empty. Rows are reached by laying out the comment RecyclerView tall enough that the
 * requested position has a view holder.
 */
package com.miterix.PhoenixHealth.activity.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.miterix.PhoenixHealth.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/** Lesson comments: written on CommentsPublishActivity, listed mine first, liked, deleted, reported. */
@RunWith(RobolectricTestRunner.class)
public class CourseCommentsTest extends LessonTestBase {
    @Before
    public void signInFirst() {
        signIn();
    }

    private static View row(CourseFileActivity lesson, int position) {
        // The list is measured and laid out again on every call, so rows added or removed since
        // the last lookup get view holders.
        lesson.commentList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        lesson.commentList.layout(0, 0, 1080, 20000);
        return lesson.commentList.findViewHolderForAdapterPosition(position).itemView;
    }

    private static AlertDialog nicknameDialog() {
        // Searches every shown dialog by title instead of taking the latest one, since other
        // dialogs may be shown after it. Returns null while the nickname dialog is not showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && "设置昵称，让留言更闪亮".equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    /** Another listener's comment on the same lesson, sent as that user's app would. */
    private void anotherUserComments() throws Exception {
        comments("13900139000");
    }

    private void comments(String phone) throws Exception {
        // Posts 讲得好 on lesson 501/5011 under the token the server issues for phone. The 200 check
        // fails the test at once if the save is refused.
        HttpURLConnection save = (HttpURLConnection) new URL(server.baseUrl()
                + "/course/comment/save?courseId=501&courseFileId=5011&commentContent=" + URLEncoder.encode("讲得好", "UTF-8")).openConnection();
        save.setRequestMethod("POST");
        save.setRequestProperty("token", server.login(phone));
        assertEquals(200, save.getResponseCode());
    }

    @Test
    public void aWrittenCommentIsListedFirstLikedReportedAndDeleted() throws Exception {
        anotherUserComments();
        CourseFileActivity lesson = openLesson("501", "5011").get();
        await(() -> lesson.courseFile != null && lesson.commentList != null);

        lesson.commentButton.performClick();
        Intent write = shadowOf(lesson).getNextStartedActivity();
        assertEquals(CommentsPublishActivity.class.getName(), write.getComponent().getClassName());
        CommentsPublishActivity publish = Robolectric.buildActivity(CommentsPublishActivity.class, write).setup().get();
        View send = publish.barItem.findViewById(R.id.publishBarButton);
        // An empty send only shows the 留言不能为空哦 toast. With text entered, the save reaches the
        // server for file 5011 and the screen finishes with result 200.
        send.performClick();
        assertEquals("留言不能为空哦", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.commentInput).setText("第一课很有用");
        send.performClick();
        await(publish::isFinishing);
        assertEquals("5011", server.last("/course/comment/save").params.get("courseFileId"));
        assertEquals(200, shadowOf(publish).getResultCode());

        // Result 200 makes the lesson reload. /course/my_comment/list is requested before
        // /course/comment/list, and the user's comment comes first with isMine 1.
        shadowOf(lesson).receiveResult(write, 200, new Intent());
        await(() -> lesson.comments.size() == 2);
        assertEquals("/course/my_comment/list", server.requests().stream()
                .filter(r -> r.path.startsWith("/course/my_comment/list") || r.path.startsWith("/course/comment/list"))
                .findFirst().get().path);
        assertEquals(1, lesson.comments.get(0).isMine);
        assertEquals("第一课很有用", lesson.comments.get(0).commentContent);
        assertEquals("讲得好", lesson.comments.get(1).commentContent);
        assertEquals(View.VISIBLE, lesson.commentList.getVisibility());
        // a user still called 用户… is offered a nickname
        await(() -> nicknameDialog() != null);
        nicknameDialog().dismiss();

        // Row 0 is the comment header, so row 1 holds comments.get(0), the user's own comment.
        // Liking it sets isWow to 1 and requests the wow path with its id.
        row(lesson, 1).findViewById(R.id.comment_like).performClick();
        await(() -> lesson.comments.get(0).isWow == 1);
        assertEquals("/course/comment/wow/" + lesson.comments.get(0).id, server.last("/course/comment/wow/").path);

        // A long click opens the report-reason dialog, and accepting it shows the 举报成功 toast.
        row(lesson, 1).performLongClick();
        AlertDialog report = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("请选择举报理由", shadowOf(report).getTitle().toString());
        report.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());

        // After the delete is confirmed, only the other user's comment is left.
        row(lesson, 1).findViewById(R.id.comment_item_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> lesson.comments.size() == 1);
        assertEquals("讲得好", lesson.comments.get(0).commentContent);
        assertNotNull(server.last("/course/comment/delete/"));
    }

    @Test
    public void deletingTheLastCommentLeavesAnEmptyList() throws Exception {
        CourseFileActivity lesson = openLesson("501", "5011").get();
        await(() -> lesson.courseFile != null && lesson.commentList != null);
        // settle between the steps lets each comment request finish before the next tap, so a late
        // reply cannot replace the list being checked.
        settle();
        lesson.findViewById(R.id.tabButtonComment).performClick();
        settle();
        // The phone is the signed-in one, so this is the user's own comment and carries a delete
        // button. Tapping the comment tab again reloads the list so it includes the comment.
        comments("13800000000");
        lesson.findViewById(R.id.tabButtonComment).performClick();
        await(() -> lesson.comments.size() == 1);
        settle();
        // the comment header is adapter row 0, so the one comment is row 1
        row(lesson, 1).findViewById(R.id.comment_item_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> lesson.comments.isEmpty());
        settle();
        // Lays the list out again after the removal, then checks that the adapter holds no
        // comments.
        row(lesson, 0);
        assertEquals(0, lesson.commentAdapter.getData().size());
        assertNotNull(server.last("/course/comment/delete/"));
    }
}
