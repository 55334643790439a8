package com.miterix.PhoenixHealth.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.miterix.PhoenixHealth.base.BaseApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat calls this screen back after a login (or bind) request. A granted authorisation is passed
 * on as the "WXLoginSuccess" broadcast with its code extra, which LoginActivity and
 * AccountSafeActivity wait for; the screen then closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (BaseApplication.wxApi != null) {
            BaseApplication.wxApi.handleIntent(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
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
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            sendBroadcast(new Intent("WXLoginSuccess").putExtra("code", ((SendAuth.Resp) resp).code).setPackage(getPackageName()));
        }
        finish();
    }
}
