package app.course.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.discovery.CoursePurchaseActivity;

public final class AliPayClickListener implements View.OnClickListener {
    public final CoursePurchaseActivity activity;

    public AliPayClickListener(CoursePurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.payType = "AliPay";
        activity.wechatCheckBox.setImageDrawable(activity.getDrawable(2131231470));
        activity.aliCheckBox.setImageDrawable(activity.getDrawable(2131231469));
    }
}
