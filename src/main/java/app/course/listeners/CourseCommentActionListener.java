/*
 * Handles the like and delete actions on a course file's comment rows. onItemAction first sends a
 * logged-out user to the login screen. Otherwise a like tap toggles the comment's wow state
 * through a server request, and a delete tap opens a confirmation dialog. Confirming runs
 * CourseCommentDeleteListener, which sends the delete request. Its CourseCommentDeleteCallback
 * removes the comment from the adapter only after the server reports success.
 */
package app.course.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;
import com.miterix.PhoenixHealth.activity.user.LoginActivity;
import com.miterix.PhoenixHealth.adapter.CourseCommentAdapter;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.bean.CommentObject;

import network.ResponseCallback;

// 添加课程音频播放界面监听, 处理评论点赞/删除监听.
public final class CourseCommentActionListener implements CourseCommentAdapter.CommentCallback {

    public final CourseFileActivity activity;

    public CourseCommentActionListener(CourseFileActivity activity) {
        this.activity = activity;
    }

    /**
     * type selects the action, and a value other than "like" or "delete" does nothing. position
     * indexes activity.comments at tap time and is captured by the callbacks below.
     */
    public void onItemAction(View view, final int position, String type) {
        // Without a login no request is sent. The login screen is started for result with request
        // code 200.
        if (!activity.userSession.isLogin()) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivityForResult(intent, 200);
        } else if (type.equals("like")) {
            // if like
            final CommentObject.CommentContentObject comment = activity.comments.get(position);
            ImageView ivlike = (ImageView) view;
            // isWow works as a 1/0 flag. A value of 1 means the user already liked the comment, so
            // the tap removes the like. Any other value sends a like.
            if (comment.isWow == 1) {
                String path = "/course/comment/un_wow/" + comment.id;
                activity.getPresenter().request(path, false, null, BaseBean.class).subscribe(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        // Local state changes only after the server succeeds. For example, isWow 1
                        // with wowCount 5 becomes isWow 0 with wowCount 4, and setData redraws
                        // that row.
                        comment.isWow = 0;
                        comment.wowCount = comment.wowCount - 1;
                        activity.commentAdapter.setData(position, comment);
                    }
                });
            } else {
                String path = "/course/comment/wow/" + comment.id;
                activity.getPresenter().request(path, false, null, BaseBean.class).subscribe(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        // This mirrors the unlike path: wowCount 5 becomes 6 and isWow becomes 1.
                        comment.isWow = 1;
                        comment.wowCount = comment.wowCount + 1;
                        activity.commentAdapter.setData(position, comment);
                    }
                });
            }
        } else if (type.equals("delete")) {
            final CommentObject.CommentContentObject comment = activity.comments.get(position);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // The negative button has a null listener, so cancelling just closes the dialog.
            // setCancelable(false) stops a back press from dismissing it.
            builder.setTitle(null).setMessage("删除该留言？").setCancelable(false)
                    .setPositiveButton("删除", new CourseCommentDeleteListener(this, comment, position))
                    .setNegativeButton("取消", null);
            AlertDialog dialog = builder.create();
            dialog.show();
            // The buttons are styled after show(), once the dialog has created them.
            Button posButton = dialog.getButton(-1);//AlertDialog.BUTTON_POSITIVE
            posButton.setTextColor(Color.parseColor("#333333"));
            posButton.setBackgroundColor(Color.WHITE);
            Button negButton = dialog.getButton(-2);//AlertDialog.BUTTON_NEGATIVE
            negButton.setTextColor(Color.parseColor("#999999"));
            negButton.setBackgroundColor(Color.WHITE);
        }
    }

    // 添加课程音频播放界面监听, 处理评论删除监听.
    public final class CourseCommentDeleteListener implements DialogInterface.OnClickListener {

        /**
         * Reference back to the action listener, used to reach the activity's presenter and, from
         * the callback, the comment adapter.
         */
        public final CourseCommentActionListener listener;
        public final CommentObject.CommentContentObject comment;
        public final int position;

        public CourseCommentDeleteListener(CourseCommentActionListener listener, CommentObject.CommentContentObject comment, int position) {
            this.listener = listener;
            this.comment = comment;
            this.position = position;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // 删除评论.
            String path = "/course/comment/delete/" + comment.id;
            // Nothing changes locally here. A failed delete leaves the list as it was, because
            // removal happens only in the success callback.
            listener.activity.getPresenter().request(path,
                    false, null, BaseBean.class).subscribe(new CourseCommentDeleteCallback(this));
        }
    }

    /**
     * Success handler for the delete request. It removes the row by the comment object held in the
     * delete listener, not by the stored position.
     */
    public final class CourseCommentDeleteCallback extends ResponseCallback {

        public final CourseCommentDeleteListener deleteListener;

        public CourseCommentDeleteCallback(CourseCommentDeleteListener deleteListener) {
            this.deleteListener = deleteListener;
        }

        @Override
        public void onSuccess(Object object) {
            // the adapter's own remove: the list's header row counted, and the empty view once none is left
            deleteListener.listener.activity.commentAdapter.remove(deleteListener.comment);
        }
    }
}
