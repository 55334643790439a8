/*
 * Opens the feedback screen for the current live stream, tagged with resourceType LIVE and the
 * stream's liveId. A logged-out user is sent to LoginActivity first, after the LoginHelper
 * listener is set to null. If the send button is showing, the comment input loses focus and the
 * feedback screen opens 500 ms later; otherwise it opens at once.
 */
package app.home.listeners;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;
import com.miterix.PhoenixHealth.activity.user.FeedBackActivity;
import com.miterix.PhoenixHealth.activity.user.LoginActivity;

import login.LoginHelper;

public final class LiveDetailFeedbackClickListener implements View.OnClickListener {

    public final LiveDetailActivity activity;

    public LiveDetailFeedbackClickListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //提交建议
        if (!activity.userSession.isLogin()) {
            LoginHelper.instance.setListener(null);
            Intent intent = new Intent(activity, LoginActivity.class);
            // Request code 100 marks this return from login, and the feedback screen is not opened
            // afterwards; the user must tap again.
            activity.startActivityForResult(intent, 100);
            return;
        }
        // 清除输入焦点后延时跳转
        if (activity.sendButton.getVisibility() != View.GONE) {
            activity.commentInput.clearFocus();
            // new Handler() binds to the looper of the calling thread, which is the main thread
            // for a click, so run() starts the activity there.
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            Intent i2 = new Intent(activity, FeedBackActivity.class);
                            i2.putExtra("resourceType", "LIVE");// 直播
                            i2.putExtra("resourceId", activity.liveId);
                            activity.startActivity(i2);
                        }
                        // 延时跳转
                    }
                    , 500
            );
            return;
        }
        // Builds the same intent as the delayed branch, so the two must stay in step if the extras
        // change.
        Intent i2 = new Intent(activity, FeedBackActivity.class);
        i2.putExtra("resourceType", "LIVE");// 直播
        i2.putExtra("resourceId", activity.liveId);
        activity.startActivity(i2);
    }

}
