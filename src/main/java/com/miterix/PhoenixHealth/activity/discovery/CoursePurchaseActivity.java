/*
 * Checkout screen for a single course, paid through WeChat or Alipay. onCreate registers a
 * receiver for the "WXPaySuccess" broadcast and requests /course/buy_info/<courseId>, handing the
 * result to CoursePurchaseBinder. initView binds the views, adds tappable spans to the agreement
 * and help text, and sizes text by the old_mode flag. payType and outTradeNo are shared state:
 * queryOrderStatus picks the order-status endpoint from payType and shows a "购买成功" dialog when the
 * status reports success. WeChat status is queried again on each onResume, while Alipay results
 * arrive as message 1 on payResultHandler. finishPurchase closes the screen with result code 100
 * and may open the user survey.
 */
package com.miterix.PhoenixHealth.activity.discovery;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.core.StringJoins;

import app.promo.DialogHelper;

import app.course.listeners.CoursePurchaseBinder;
import app.course.listeners.FeedbackLinkSpan;
import app.course.listeners.HelpCenterSpan;
import app.course.listeners.UserAgreementSpan;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.bean.CourseBuyInfo;
import com.miterix.PhoenixHealth.bean.PayCallBack;
import com.miterix.PhoenixHealth.bean.PayResult;
import com.miterix.PhoenixHealth.utils.ToastUtils;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.view.MLImageView;

import network.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class CoursePurchaseActivity extends BaseActivity {

    public MLImageView courseImage;
    public TextView titleText;
    public TextView subtitleText;
    public TextView priceText;
    public TextView originalPriceText;
    public TextView discountText;
    public ImageButton closeButton;
    public TextView agreementText;
    public TextView totalPriceText;
    public Button payButton;
    public TextView validityText;
    public RelativeLayout wechatPayLayout;
    public RelativeLayout aliPayLayout;
    public ImageButton wechatCheckBox;
    public ImageButton aliCheckBox;
    public TextView helpText;

    /**
     * Only "WXPay" and "AliPay" are acted on; with any other value, queryOrderStatus and onResume
     * do nothing.
     */
    public String payType = "WXPay";
    public boolean agreed = true;
    public final UserPrefs store = new UserPrefs();

    /**
     * Stays null until assigned outside this class; queryOrderStatus does nothing while it is
     * null.
     */
    public String outTradeNo;
    public CoursePurchaseActivity.PaySuccessReceiver paySuccessReceiver;
    public CourseBuyInfo buyInfo;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_purchase);

        // Registered here and unregistered in onDestroy; the two calls must stay paired, because
        // unregistering a receiver that was never registered throws.
        paySuccessReceiver = new CoursePurchaseActivity.PaySuccessReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // The receiver only matches broadcasts sent with exactly this action string.
        final String action = "WXPaySuccess";
        intentFilter.addAction(action);
        // 安卓13及以上注册广播需指定是否导出
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(paySuccessReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(paySuccessReceiver, intentFilter);
        }

        Intent intent = getIntent();
        String courseId = intent.getStringExtra("courseId");

        String path = StringJoins.join("/course/buy_info/", courseId);
        // The buy info is bound to the views by CoursePurchaseBinder, which is given this
        // activity.
        getPresenter().get(path, true, null, CourseBuyInfo.class).subscribe(new CoursePurchaseBinder(this));
    }

    @Override
    public final void initView() {

        courseImage = findViewById(R.id.courseImage);
        titleText = findViewById(R.id.titleText);
        subtitleText = findViewById(R.id.subtitleText);
        priceText = findViewById(R.id.priceText);
        originalPriceText = findViewById(R.id.originalPriceText);
        discountText = findViewById(R.id.discountText);
        ImageView coverBackground = findViewById(R.id.coverBackground);
        closeButton = findViewById(R.id.closeButton);
        totalPriceText = findViewById(R.id.totalPriceText);
        payButton = findViewById(R.id.payButton);
        validityText = findViewById(R.id.validityText);
        wechatPayLayout = findViewById(R.id.wechatPayLayout);
        aliPayLayout = findViewById(R.id.aliPayLayout);
        wechatCheckBox = wechatPayLayout.findViewById(R.id.wechatCheckBox);
        aliCheckBox = aliPayLayout.findViewById(R.id.aliCheckBox);
        agreementText = findViewById(R.id.agreementText);

        SpannableString spannableString = new SpannableString("领取即视为同意凤凰大健康《用户协议》");
        // Indices 12 to 18 cover the six characters "《用户协议》" at the end of the 18-character
        // string; if the text changes, these offsets must change with it.
        spannableString.setSpan(new UserAgreementSpan(CoursePurchaseActivity.this), 12, 18, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        agreementText.setText(spannableString);
        // Spans in a TextView only react to taps when LinkMovementMethod is set.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());

        helpText = findViewById(R.id.helpText);

        SpannableString helpSpannable = new SpannableString("购买课程遇到问题？进入帮助中心，或提交意见反馈");
        // In the 23-character string, 11 to 15 covers "帮助中心" and 19 to 23 covers "意见反馈"; editing
        // the text shifts both ranges.
        helpSpannable.setSpan(new HelpCenterSpan(CoursePurchaseActivity.this), 11, 15, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        helpSpannable.setSpan(new FeedbackLinkSpan(CoursePurchaseActivity.this), 19, 23, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        helpText.setText(helpSpannable);
        helpText.setMovementMethod(LinkMovementMethod.getInstance());

        TextView wechatText = wechatPayLayout.findViewById(R.id.wechatText);
        TextView alipayText = aliPayLayout.findViewById(R.id.alipayText);
        TextView totalText = findViewById(R.id.totalText);
        TextView courseDetail = findViewById(R.id.courseDetail);

        // In old_mode each size is 1 to 2 units larger, for example title 19 instead of 17 and
        // validity 15 instead of 14.
        if (storage.getBoolean("old_mode")) {
            titleText.setTextSize(19);
            subtitleText.setTextSize(16);
            priceText.setTextSize(24);
            originalPriceText.setTextSize(18);
            discountText.setTextSize(14);
            totalText.setTextSize(16);
            totalPriceText.setTextSize(24);
            payButton.setTextSize(19);
            validityText.setTextSize(15);
            wechatText.setTextSize(18);
            alipayText.setTextSize(18);
            agreementText.setTextSize(14);
            helpText.setTextSize(14);
            courseDetail.setTextSize(16);

        } else {
            titleText.setTextSize(17);
            subtitleText.setTextSize(14);
            priceText.setTextSize(22);
            originalPriceText.setTextSize(16);
            discountText.setTextSize(12);
            totalText.setTextSize(14);
            totalPriceText.setTextSize(22);
            payButton.setTextSize(17);
            validityText.setTextSize(14);
            wechatText.setTextSize(16);
            alipayText.setTextSize(16);
            agreementText.setTextSize(12);
            helpText.setTextSize(12);
            courseDetail.setTextSize(14);
        }
    }

    public final static int DEFAULT_CODE = 0;

    // 微信支付回调
    public final class PaySuccessReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
        }
    }

    // 支付宝支付回调
    @SuppressLint("HandlerLeak")
    public final Handler payResultHandler = new Handler() {

        @Override
        public final void handleMessage(Message msg) {
            // Only what == 1 is handled; other messages are ignored.
            switch (msg.what) {
                case 1:
                    // msg.obj must be a Map<String, String>, because the cast is unchecked and a
                    // different type fails inside PayResult.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 支付成功，查一下订单状态
                        queryOrderStatus();
                    } else {
                        // Status 8000 shows a pending notice and 6001 a cancellation; any other
                        // status ends without a message.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.show("支付结果确认中");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtils.show("您取消了支付");
                        }
                    }
                    break;
            }
        }
    };


    /**
     * Uses outTradeNo both in the URL path and as a parameter; only onSuccess is handled, so
     * failed requests show nothing here.
     */
    public final void queryOrderStatus() {
        if (outTradeNo != null) {
            Map<String, String> params = new HashMap<>();
            params.put("outTradeNo", outTradeNo);

            // 微信
            if (payType.equals("WXPay")) {
                String path = "/wx_pay/order_status/" + outTradeNo;
                getPresenter().get(path, true, params, PayCallBack.class).subscribe(new ResponseCallback() {
                    @Override
                    public final void onSuccess(Object data) {
                        PayCallBack callBack = (PayCallBack) data;
                        // WeChat reports success as "SUCCESS", while Alipay on the branch below
                        // uses "TRADE_SUCCESS"; any other status leaves the screen unchanged.
                        if (callBack.orderStatus.equals("SUCCESS")) {

                            CoursePurchaseRefreshListener listener = new CoursePurchaseRefreshListener(CoursePurchaseActivity.this);
                            DialogHelper.showConfirmDialog(CoursePurchaseActivity.this, "购买成功", listener);
                        }
                    }
                });
            // 支付宝
            } else if (payType.equals("AliPay")) {
                String path = "/ali/order_status/" + outTradeNo;
                getPresenter().get(path, true, params, PayCallBack.class).subscribe(new ResponseCallback() {
                    @Override
                    public final void onSuccess(Object data) {
                        PayCallBack callBack = (PayCallBack) data;
                        if (callBack.orderStatus.equals("TRADE_SUCCESS")) {
                            CoursePurchaseReloadListener listener = new CoursePurchaseReloadListener(CoursePurchaseActivity.this);
                            DialogHelper.showConfirmDialog(CoursePurchaseActivity.this, "购买成功", listener);
                        }
                    }
                });
            }
        }
    }

    /**
     * Static and given the activity explicitly; finish only schedules the close, so starting the
     * survey afterwards still works.
     */
    public static void finishPurchase(CoursePurchaseActivity activity) {
        activity.setResult(100, new Intent());
        activity.finish();

        // 获取调研标识, 未完成调研, 则跳转新手调研页面
        if (!activity.storage.getBoolean("finish_user_survey")) {
            activity.startActivity(new Intent(activity, UserSurveyActivity.class));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // 微信支付时查询订单状态
        if (payType.equals("WXPay")) {
            queryOrderStatus();
        }
    }

    @Override
    public final void onDestroy() {
        unregisterReceiver(paySuccessReceiver);
        super.onDestroy();
    }
}
