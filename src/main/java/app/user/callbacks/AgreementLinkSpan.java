/*
 * A clickable text span for the user course screen. Tapping it opens AgreementActivity with a
 * fixed "infoID" extra, and the span draws itself underlined in the link colour.
 */
package app.user.callbacks;

import com.miterix.PhoenixHealth.R;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.miterix.PhoenixHealth.activity.user.AgreementActivity;
import com.miterix.PhoenixHealth.activity.user.UserCourseActivity;

public final class AgreementLinkSpan extends ClickableSpan {
    public final UserCourseActivity activity;

    public AgreementLinkSpan(UserCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(@NonNull View view) {
        // The activity serves as the Intent's context. The single extra passes a fixed string, so
        // every tap opens the same agreement entry.
        Intent toAgreement = new Intent(activity, AgreementActivity.class);
        toAgreement.putExtra("infoID", "help_center_Android");
        activity.startActivity(toAgreement);
    }

    @Override
    public final void updateDrawState(@NonNull TextPaint paint) {
        // The default span styling is replaced without calling super, so the TextView's own link
        // colour is dropped. The underline is forced on and the colour comes from user_link_text.
        paint.setUnderlineText(true);
        paint.setColor(activity.getResources().getColor(R.color.user_link_text));
    }
}
