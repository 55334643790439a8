/*
 * Handles a tap on a row of the course's content list. Files marked for trial play (isTryPlay "1")
 * open right away. Other files need a login and then ownership of the course (activity.mine);
 * without ownership, a dialog leads to the purchase screen. Files of type "2" open in the article
 * screen and all other types open in the course file player. Login and purchase are both started
 * for result with request code 100, so the content screen handles their return the same way.
 */
package app.course.listeners;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;
import com.miterix.PhoenixHealth.activity.discovery.CoursePurchaseActivity;
import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.activity.user.LoginActivity;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.bean.CourseFileContentObject;
import com.miterix.PhoenixHealth.media.MLPlayer;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.promo.DialogHelper;

public final class CourseItemClickListener implements OnItemClickListener {
    public final CourseContentActivity activity;

    public CourseItemClickListener(CourseContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // position indexes activity.courseFiles, so the adapter's rows must match that list in the
        // same order.
        CourseFileContentObject file = activity.courseFiles.get(position);
        // Trial files skip the login and ownership checks completely.
        if (file.isTryPlay.equals("1")) {
            // A type "2" file opens as an article with infoId and courseId. Every other type opens
            // in the player with courseId and fileId.
            if (file.fileType.equals("2")) {
                Intent intent = new Intent(activity, ArticleDetailActivity.class);
                intent.putExtra("infoId", file.courseFileId);
                intent.putExtra("courseId", activity.courseId);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, CourseFileActivity.class);
                intent.putExtra("courseId", activity.courseId);
                intent.putExtra("fileId", file.courseFileId);
                activity.startActivity(intent);
            }
        } else {
            if (!activity.userInfo.isLogin()) {
                activity.startActivityForResult(new Intent(activity, LoginActivity.class), 100);
            } else {
                if (activity.mine) {
                    if (file.fileType.equals("2")) {
                        Intent intent = new Intent(activity, ArticleDetailActivity.class);
                        intent.putExtra("infoId", file.courseFileId);
                        intent.putExtra("courseId", activity.courseId);
                        activity.startActivity(intent);
                    } else {
                        // If an active player belongs to a different course, its position is saved
                        // and all videos are released before the new file opens. A player from
                        // this same course is left running.
                        if (Jzvd.CURRENT_JZVD != null && BaseActivity.currentCourseFile != null && !BaseActivity.currentCourseFile.courserId.equals(activity.courseId)) {
                            activity.saveStudyProgress(((MLPlayer) Jzvd.CURRENT_JZVD).getCurrentPositionWhenPlaying());
                            Jzvd.releaseAllVideos();
                        }
                        Intent intent = new Intent(activity, CourseFileActivity.class);
                        intent.putExtra("courseId", activity.courseId);
                        intent.putExtra("fileId", file.courseFileId);
                        activity.startActivity(intent);
                    }
                } else {
                    String message, buttonText;
                    // specialCourse 1 is checked first, so a special course that is also free
                    // shows the special-benefit text. Free courses come next, then paid ones. Each
                    // case sets its own message and button label.
                    if (activity.courseDetail.specialCourse == 1) {
                        message = "本课程为专属福利，领取后才能播放哦";
                        buttonText = "立即领取";
                    } else if (activity.courseDetail.freeNow) {
                        message = "本课程为免费课程，领取后可解锁全部内容";
                        buttonText = "免费领取";
                    } else {
                        message = "本课程为付费课程，购买后才能播放哦";
                        buttonText = "立即购买";
                    }
                    // Only confirming opens the purchase screen. Cancelling just closes the
                    // dialog.
                    DialogHelper.showChoiceDialog(activity, message, buttonText, new DialogHelper.ChoiceCallback() {
                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent(activity, CoursePurchaseActivity.class);
                            intent.putExtra("courseId", activity.courseId);
                            activity.startActivityForResult(intent, 100);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
            }
        }
    }
}
