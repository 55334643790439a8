/*
 * Hands the launching intent in onCreate, and any later one in onNewIntent, to the shared WeChat
 * API, which calls onResp with the result. After any response the screen closes.
 */
package com.miterix.PhoenixHealth.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.miterix.PhoenixHealth.base.BaseApplication;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat Pay calls this screen back with the payment result. A successful payment is passed on to
 * CoursePurchaseActivity as the "WXPaySuccess" broadcast; the screen then closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no API set up nothing is handled and, since only onResp calls finish, the screen
        // stays open.
        if (BaseApplication.wxApi != null) {
            BaseApplication.wxApi.handleIntent(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so getIntent returns the newest intent from here on.
        setIntent(intent);
        if (BaseApplication.wxApi != null) {
            BaseApplication.wxApi.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses with ERR_OK are broadcast; cancelled or failed payments just close
        // the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // setPackage limits delivery of the broadcast to this app's own receivers.
            sendBroadcast(new Intent("WXPaySuccess").setPackage(getPackageName()));
        }
        finish();
    }
}
