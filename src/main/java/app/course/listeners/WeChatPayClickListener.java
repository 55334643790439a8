/*
 * Selects WeChat Pay, mirroring AliPayClickListener. It sets payType to "WXPay", the value
 * PayClickListener checks, then shows the WeChat box checked and the Alipay box unchecked.
 */
package app.course.listeners;

import com.miterix.PhoenixHealth.R;
import android.view.View;

import com.miterix.PhoenixHealth.activity.discovery.CoursePurchaseActivity;

public final class WeChatPayClickListener implements View.OnClickListener {
    public final CoursePurchaseActivity activity;

    public WeChatPayClickListener(CoursePurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.payType = "WXPay";
        activity.wechatCheckBox.setImageDrawable(activity.getDrawable(R.drawable.course_check_on));
        activity.aliCheckBox.setImageDrawable(activity.getDrawable(R.drawable.course_check_off));
    }
}
