/*
 * A clickable span on the user course screen that opens FeedBackActivity for feedback about the
 * course list. It is drawn underlined in the link colour.
 */
package app.user.callbacks;

import com.miterix.PhoenixHealth.R;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.miterix.PhoenixHealth.activity.user.FeedBackActivity;
import com.miterix.PhoenixHealth.activity.user.UserCourseActivity;

public final class FeedBackLinkSpan extends ClickableSpan {
    public final UserCourseActivity activity;

    public FeedBackLinkSpan(UserCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(@NonNull View view) {
        Intent toFeedBack = new Intent(activity, FeedBackActivity.class);
        // Both extras are plain strings. resourceId is the fixed value "0", not tied to any course
        // item.
        toFeedBack.putExtra("resourceType", "myCourse");
        toFeedBack.putExtra("resourceId", "0");
        activity.startActivity(toFeedBack);
    }

    @Override
    public final void updateDrawState(@NonNull TextPaint paint) {
        // Because super is not called, the default link colour never applies. The colour set below
        // is the one that gets drawn.
        paint.setUnderlineText(true);
        paint.setColor(activity.getResources().getColor(R.color.user_link_text));
    }
}
