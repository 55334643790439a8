/*
 * A clickable text span for the purchase screen. Tapping it opens the feedback screen with
 * resource type "CoursePurchase" and the course id from the activity's buyInfo. Its text is drawn
 * underlined in the user_link_text color.
 */
package app.course.listeners;

import com.miterix.PhoenixHealth.R;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.miterix.PhoenixHealth.activity.discovery.CoursePurchaseActivity;
import com.miterix.PhoenixHealth.activity.user.FeedBackActivity;

public final class FeedbackLinkSpan extends ClickableSpan {
    public final CoursePurchaseActivity activity;

    public FeedbackLinkSpan(CoursePurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Intent intent = new Intent(activity, FeedBackActivity.class);
        intent.putExtra("resourceType", "CoursePurchase");
        // buyInfo is read at click time, so it must be loaded before the span can be tapped.
        intent.putExtra("resourceId", activity.buyInfo.courseId);
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(true);
        ds.setColor(activity.getResources().getColor(R.color.user_link_text));
    }
}
