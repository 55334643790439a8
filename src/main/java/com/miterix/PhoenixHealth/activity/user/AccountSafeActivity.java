/*
 * Lists rows for the phone number, WeChat binding and account closing, and acts on taps: it opens
 * the phone check screen, starts WeChat authorization or a confirm-unbind dialog, or opens the
 * closing screen. The WeChat flow is split: a tap sends a SendAuth request, and the result comes
 * back as a "WXLoginSuccess" broadcast that WxLoginReceiver catches and posts to "/bind". The
 * receiver is registered in onCreate and unregistered in onDestroy, so the two calls must stay
 * paired. onResume re-reads the stored phone so the masked number stays current.
 */
package com.miterix.PhoenixHealth.activity.user;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.adapter.SettingAdapter;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.bean.SettingDetailItem;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.user.callbacks.BindWechatCallback;
import app.user.callbacks.UnbindWechatClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountSafeActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public static final int DEFAULT_CODE = 0;
    public final UserPrefs session = new UserPrefs();
    /**
     * Defaults to "86" and is overwritten whenever UserPrefs holds a country code; it keeps the
     * last value seen across initView and onResume.
     */
    public String countryCode = "86";

    public SettingDetailItem phoneItem;
    public SettingDetailItem wxItem;
    public SettingAdapter settingAdapter;
    public WxLoginReceiver wxLoginReceiver;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safe);
        wxLoginReceiver = new WxLoginReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("WXLoginSuccess");

        // From API 33 a receiver registered at run time must state whether it is exported; below
        // that level, a permission built from the package name limits who may send the broadcast.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(wxLoginReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wxLoginReceiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }

    }



    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wxLoginReceiver);
    }

    @Override
    public final void initView() {
        navigationBar.setTitle("账号与安全");

        recyclerView = findViewById(R.id.recylerView_account);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        ArrayList<SettingDetailItem> list = new ArrayList<>();

        phoneItem = new SettingDetailItem();
        phoneItem.item_name = "更换手机号";

        String phone = session.getPhone();
        if (session.getCountryCode() != null) {
            countryCode = session.getCountryCode();
        }

        // Numbers with code "86" and at least 11 characters keep their first three characters and
        // characters 7 to 10, so "13812345678" becomes "138****5678"; all other numbers are shown
        // as stored.
        if (countryCode.equals("86") && phone.length()>=11) {
            phone = phone.substring(0,3)+"****"+phone.substring(7,11);
            phoneItem.detailInfo = phone;
        }else {
            phoneItem.detailInfo = phone;
        }
        list.add(phoneItem);

       wxItem = new SettingDetailItem();
        wxItem.item_name = "微信登录";
        // Binding state is read from the "hasBindWx" flag in prefs, both here and again at tap
        // time in case 1.
        if(session.prefs.getBoolean("hasBindWx")){
            wxItem.detailInfo = "已经绑定";
        }else{
            wxItem.detailInfo = "尚未绑定";
        }
        list.add(wxItem);



        SettingDetailItem wxItem1 = new SettingDetailItem();
        wxItem1.item_name = "注销账号";
        wxItem1.detailInfo =  "注销账号后无法恢复，请谨慎操作";
        list.add(wxItem1);



        settingAdapter = new SettingAdapter(list);
        recyclerView.setAdapter(settingAdapter);

        // Positions follow the order in which rows were added to the list: 0 is the phone row, 1
        // is WeChat and 2 is account closing.
        settingAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (position) {
                case 0:
                    startActivity(new Intent(AccountSafeActivity.this, CheckPhoneActivity.class));
                    break;
                case 1:
                    // When the account is already bound, the tap offers to unbind, which
                    // UnbindWechatClickListener handles on confirm; otherwise the tap starts a
                    // WeChat authorization.
                    if(session.prefs.getBoolean("hasBindWx")){
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(null)
                                .setMessage("是否确定解绑微信账号")
                                .setCancelable(false)
                                .setPositiveButton("确定", new UnbindWechatClickListener(this))
                                .setNegativeButton("取消", null);

                        AlertDialog dialog = builder.create();
                        dialog.show();
                        // getButton returns the buttons only once the dialog is shown, so the
                        // colors are applied after show().
                        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        positiveButton.setTextColor(Color.parseColor("#333333"));
                        positiveButton.setBackgroundColor(Color.WHITE);
                        Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                        negativeButton.setTextColor(Color.parseColor("#999999"));
                        negativeButton.setBackgroundColor(Color.WHITE);
                    }else{
                        // The request is built only when the WeChat app is installed; it is sent
                        // through the shared BaseApplication.wxApi, and a null instance just shows
                        // an error toast.
                        if (!WXAPIFactory.createWXAPI(BaseApplication.appContext, null).isWXAppInstalled()) {
                            ToastUtils.show("请先安装微信客户端");
                        } else {

                            SendAuth.Req req = new SendAuth.Req();
                            req.scope = "snsapi_userinfo";
                            req.state = "App";

                            IWXAPI api = BaseApplication.wxApi;
                            if(api != null) api.sendReq(req);
                            else ToastUtils.show("出现异常，请重试");
                        }

                    }


                    break;
                case 2:
                    startActivity(new Intent(AccountSafeActivity.this, AccountDestroyActivity.class));
                    break;
                default:
                    break;
            }
        });

    }

    @Override
    public final void onResume() {
        super.onResume();
        // phoneItem is null until initView has built the list, so this guard skips the refresh
        // before then; after that, the same masking rule as in initView is applied and the whole
        // list is redrawn.
        if(phoneItem != null) {
            String phone2 = session.getPhone();
            if (session.getCountryCode() != null) {
                countryCode = session.getCountryCode();
            }

            if (countryCode.equals("86") && phone2.length() >= 11) {
                phone2 = phone2.substring(0, 3) + "****" + phone2.substring(7, 11);
                phoneItem.detailInfo = phone2;
            }else {
                phoneItem.detailInfo = phone2;
            }
            settingAdapter.notifyDataSetChanged();
        }

    }


    /**
     * An inner class so it can reach the activity's presenter; broadcasts without a "code" extra
     * are ignored.
     */
    public final class WxLoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String code = intent.getStringExtra("code");
            if (code != null) {
                Map<String, String> params = new HashMap<>();
                params.put("code", code);

                getPresenter().post("/bind", true, params, BaseBean.class).subscribe(new BindWechatCallback(AccountSafeActivity.this));
            }

        }
    }
}
