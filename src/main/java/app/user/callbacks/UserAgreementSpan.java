/*
 * Clickable span for the user agreement link: a tap opens AgreementActivity with infoID
 * "user_iterm", and the text is painted in txtRed with no underline.
 */
package app.user.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.user.AgreementActivity;
import com.miterix.PhoenixHealth.activity.user.BindPhoneActivity;

/**
 * 用户协议链接点击样式
 */
public final class UserAgreementSpan extends ClickableSpan {

    private final Activity activity;

    public UserAgreementSpan(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull View view) {
        Intent intent = new Intent(activity, AgreementActivity.class);
        intent.putExtra("infoID", "user_iterm");
        activity.startActivity(intent);
    }

    /**
     * Replaces the default link look without calling super, so the paint's link color and
     * underline are not applied.
     */
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(activity.getResources().getColor(R.color.txtRed));
    }
}
