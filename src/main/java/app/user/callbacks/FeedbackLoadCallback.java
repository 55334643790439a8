/*
 * Fills the feedback conversation when the list request succeeds. An empty server list is replaced
 * by one locally built greeting entry stamped with the current time; otherwise the items are
 * appended to activity.feedbackList. Either way the adapter gets the list and the view scrolls to
 * the last entry.
 */
package app.user.callbacks;

import com.miterix.PhoenixHealth.activity.user.FeedBackActivity;
import com.miterix.PhoenixHealth.bean.FeedbackObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import network.ResponseCallback;

/**
 * 意见反馈列表加载回调
 */
public final class FeedbackLoadCallback extends ResponseCallback {

    private final FeedBackActivity activity;

    public FeedbackLoadCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        ArrayList<FeedbackObject> list = (ArrayList<FeedbackObject>)o;
        if (list.size() == 0){
            FeedbackObject entity = new FeedbackObject();
            entity.content = "您好，感谢使用青禾医护App，在使用App过程中有任何建议或使用问题，您都可以给我们留言，祝您身体健康，生活愉快。";
            // The pattern is applied in the device's default time zone and locale.
            entity.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
            entity.sessionId = "0";
            entity.userType = "1";
            activity.feedbackList.add(entity);
            activity.adapter.setList(activity.feedbackList);
        } else {
            activity.feedbackList.addAll(list);
            activity.adapter.setList(activity.feedbackList);
        }
        // The list holds at least one entry at this point, so the index is never negative.
        activity.recyclerView.scrollToPosition(activity.feedbackList.size() - 1);
    }
}
