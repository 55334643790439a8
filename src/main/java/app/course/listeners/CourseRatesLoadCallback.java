/*
 * Pre-fills the rating form with the user's earlier rate. The first entry is used only when its
 * isMain is 1, and it fills the comment text, the word count and the score.
 */
package app.course.listeners;

import com.miterix.PhoenixHealth.activity.discovery.CourseRatesActivity;
import com.miterix.PhoenixHealth.bean.CourseRatesObject;
import network.ResponseCallback;

import java.util.ArrayList;

public final class CourseRatesLoadCallback extends ResponseCallback {

    public final CourseRatesActivity activity;

    public CourseRatesLoadCallback(CourseRatesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        ArrayList results = (ArrayList) result;
        if(results.size() > 0){
            final CourseRatesObject rate = (CourseRatesObject) results.get(0);
            // An empty list, or a first entry whose isMain is not 1, leaves the form blank.
            if(rate.isMain == 1){
                activity.commentInput.setText(rate.content);
                // The count is the content length over 1000, so 120 characters show as 120/1000.
                activity.wordCount.setText(rate.content.length() + "/1000");
                // setScore receives the stored score minus one, so a stored 5 passes 4.
                activity.setScore(rate.score - 1);
            }
        }
    }
}
