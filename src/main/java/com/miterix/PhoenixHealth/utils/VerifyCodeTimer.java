/*
 * Counts down 60 seconds in one-second ticks for a resend-code button. It disables the TextView
 * and shows the seconds left, then re-enables the view when done; callers must call start().
 */
package com.miterix.PhoenixHealth.utils;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

public final class VerifyCodeTimer extends CountDownTimer {
    public final TextView view;

    public VerifyCodeTimer(TextView view) {
        super(60000, 1000);
        this.view = view;
    }

    @Override
    public final void onFinish() {
        view.setText("获取验证码");
        view.setClickable(true);
        view.setBackgroundColor(0);
        view.setTextColor(Color.parseColor("#FF333333"));
    }

    @Override
    @SuppressLint("NewApi")
    public final void onTick(long millisUntilFinished) {
        view.setClickable(false);
        // Whole seconds come from integer division: 42,300 ms left shows 42s.
        view.setText("再次发送:" + millisUntilFinished / 1000L + "s");
        view.setTextColor(-3355444);
        view.setBackgroundColor(0);
    }
}
