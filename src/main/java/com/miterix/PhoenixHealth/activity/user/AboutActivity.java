/*
 * Shows an "about" screen as a list of four fixed rows plus a footer with the installed app
 * version, and sends every row tap to AgreementActivity with a different document key. initView
 * fills the list, sizes the footer text from the stored "old_mode" flag, and then wires the click
 * handler, whose positions must stay in step with the order in which rows are added.
 */
package com.miterix.PhoenixHealth.activity.user;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.adapter.SettingAdapter;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.SettingDetailItem;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends BaseActivity {
    public RecyclerView recyclerView;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }

    @Override
    public final void initView() {
        navigationBar.setTitle("关于安禾医护");

        recyclerView = findViewById(R.id.recylerView_about);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Rows are added in a fixed order, and the switch in the click listener below relies on
        // that order, so inserting or reordering a row means renumbering the cases.
        ArrayList<SettingDetailItem> list = new ArrayList<>();


        SettingDetailItem item0 = new SettingDetailItem();
        item0.item_name = "用户协议";
        list.add(item0);


        SettingDetailItem item1 = new SettingDetailItem();
        item1.item_name = "隐私协议";
        list.add(item1);

        SettingDetailItem item2 = new SettingDetailItem();
        item2.item_name = "帮助中心";
        list.add(item2);


        SettingDetailItem item3 = new SettingDetailItem();
        item3.item_name = "联系客服";
        list.add(item3);


        SettingAdapter settingAdapter = new SettingAdapter(list);
        recyclerView.setAdapter(settingAdapter);

        // The parent is passed only so the footer gets proper layout params; attachToRoot is false
        // because the adapter adds the footer itself.
        View footer = getLayoutInflater().inflate(R.layout.view_about_footer, (ViewGroup) recyclerView.getParent(), false);
        TextView version = footer.findViewById(R.id.version_text);
        // When "old_mode" is set the version text is larger, 21 instead of 19.
        if (storage.getBoolean("old_mode")) {
            version.setTextSize(21);
        } else {
            version.setTextSize(19);
        }
        // The version is read from the package manager at run time, so a versionName of "2.3.1"
        // shows as "V2.3.1"; if the lookup throws or versionName is null, the footer keeps
        // whatever text its layout defines.
        try {
            PackageManager packageManager = BaseApplication.appContext.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(BaseApplication.appContext.getPackageName(), 0);
            String versionName = packageInfo.versionName;
            if (versionName != null)
                version.setText("V"+versionName);
        } catch (Exception ignored) {

        }
        settingAdapter.addFooterView(footer);

        // Each case passes an infoID extra that AgreementActivity appends to "/operation/iterms/"
        // to fetch its page, so position 1 loads "/operation/iterms/privacy_iterm_Android"; a
        // position with no matching case does nothing.
        settingAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent;
            switch (position){
                case 0://用户协议
                    intent = new Intent(AboutActivity.this, AgreementActivity.class);
                    intent.putExtra("infoID", "user_iterm");
                    startActivity(intent);
                    break;
                case 1://隐私协议
                    intent = new Intent(AboutActivity.this, AgreementActivity.class);
                    intent.putExtra("infoID", "privacy_iterm_Android");
                    startActivity(intent);
                    break;
                case 2://帮助中心
                    intent = new Intent(AboutActivity.this, AgreementActivity.class);
                    intent.putExtra("infoID", "help_center_Android");
                    startActivity(intent);
                    break;
                case 3://联系客服
                    intent = new Intent(AboutActivity.this, AgreementActivity.class);
                    intent.putExtra("infoID", "customer_service");
                    startActivity(intent);
                    break;
            }
        });
    }
}
