/*
 * Starts a WeChat Pay request from the server's prepay reply. The trade number is kept on the
 * activity and a WeChat API instance is created and registered. The reply's fields are then copied
 * one-to-one into a PayReq, which is sent to WeChat.
 */
package app.course.listeners;

import com.miterix.PhoenixHealth.activity.discovery.CoursePurchaseActivity;
import com.miterix.PhoenixHealth.bean.WXPayObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import network.ResponseCallback;

public final class CoursePurchaseWxCallback extends ResponseCallback {

    public final CoursePurchaseActivity activity;

    public CoursePurchaseWxCallback(CoursePurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        WXPayObject wxPayObj = (WXPayObject) object;
        activity.outTradeNo = wxPayObj.outTradeNo;
        IWXAPI api = WXAPIFactory.createWXAPI(activity,"YOUR_WX_APP_ID");
        // The same app id string is used to create and to register the API, while req.appId below
        // comes from the server reply.
        api.registerApp("YOUR_WX_APP_ID");
        PayReq req = new PayReq();
        //应用ID
        req.appId = wxPayObj.appid;
        //商户号
        req.partnerId = wxPayObj.partnerid;
        //预支付交易单号
        req.prepayId = wxPayObj.prepayid;
        //交易单随机串
        req.nonceStr = wxPayObj.noncestr;
        //时间戳
        req.timeStamp = wxPayObj.timestamp;
        //包
        req.packageValue = wxPayObj.packageInfo;
        //签名
        req.sign = wxPayObj.sign;
        // This only hands the request over; the payment result is not handled in this callback.
        api.sendReq(req);
    }
}
