package listeners;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.other.SplashActivity;
import com.miterix.PhoenixHealth.activity.user.AgreementActivity;

public final class PrivacyPolicySpan extends ClickableSpan {
    public final SplashActivity activity;

    public PrivacyPolicySpan(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull View view) {
        Intent intent = new Intent(activity, AgreementActivity.class);
        intent.putExtra("infoID", "privacy_iterm_Android");
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(activity.getResources().getColor(R.color.txtRed));
    }
}
