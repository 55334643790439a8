/*
 * Opens the feedback screen for the current comic. It first requires login: a user who is not
 * logged in is sent to LoginActivity with request code 100 instead.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.activity.home.ComicDetailActivity;
import com.miterix.PhoenixHealth.activity.user.FeedBackActivity;
import com.miterix.PhoenixHealth.activity.user.LoginActivity;

/**
 * 漫画详情 - 反馈按钮点击
 */
public final class ComicFeedbackClickListener implements View.OnClickListener {

    public final ComicDetailActivity activity;

    public ComicFeedbackClickListener(ComicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.userManager.isLogin()) {
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), 100);
            return;
        }

        // The feedback screen gets the resource type COMIC and comicId as extras, which tell it
        // what the feedback is about.
        Intent intent = new Intent(activity, FeedBackActivity.class);
        intent.putExtra("resourceType", "COMIC");
        intent.putExtra("resourceId", activity.comicId);
        activity.startActivity(intent);
    }
}
