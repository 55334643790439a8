/*
 * Shows a settings list of three fixed rows: personal info, account and security, and cache
 * clearing with its current size. A logout button is added as a footer below the rows. loadItems
 * rebuilds the rows and pushes them to the adapter, and the item listener maps a row position to
 * an action. The row order in loadItems and the case numbers in onItemClick must therefore stay in
 * step.
 */
package com.miterix.PhoenixHealth.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.adapter.SettingAdapter;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.bean.SettingDetailItem;
import com.miterix.PhoenixHealth.utils.CacheUtils;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.ToastUtils;
import com.miterix.PhoenixHealth.view.Button;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.user.callbacks.LogoutClickListener;

import java.util.ArrayList;

public class SettingActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public static final int defaultIndex = 0;
    public SettingAdapter settingAdapter;
    public SettingDetailItem currentItem;
    public ArrayList<SettingDetailItem> items = new ArrayList<>();
    public UserPrefs userInfo;

    @Override
    public final void initView() {
        userInfo = new UserPrefs();
        navigationBar.setTitle("设置");
        // findViewById relies on activity_setting having been set as the content view in onCreate.
        recyclerView = findViewById(R.id.recylerView_setting);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        settingAdapter = new SettingAdapter(items);
        recyclerView.setAdapter(settingAdapter);
        // The footer takes its layout parameters from the RecyclerView's parent but is not
        // attached there; addFooterView places it below the rows.
        View footer  = getLayoutInflater().inflate(R.layout.layout_quit_button, (ViewGroup) recyclerView.getParent(), false);
        Button logOutBtn = footer.findViewById(R.id.button_logout);
        // Logout taps go to LogoutClickListener, which receives this activity.
        logOutBtn.setOnClickListener(new LogoutClickListener(this));
        settingAdapter.addFooterView(footer);
        // loadItems calls settingAdapter.setList, so it has to run after the adapter is created
        // above.
        loadItems();
        settingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Positions follow the order in which loadItems adds rows: 0 is personal info, 1
                // is account and security, and 2 is cache clearing.
                switch (position){
                    case 0:
                        //个人信息
                        startActivity(new Intent(SettingActivity.this, UserInfoActivity.class));
                        break;
                    case 1:
                        //账号与安全
                        startActivity(new Intent(SettingActivity.this, AccountSafeActivity.class));
                        break;
                    case 2:
                        //清除缓存
                        try {
                            // Deletes the internal cache directory, and the external cache
                            // directory only while external storage is mounted.
                            CacheUtils.deleteRecursively(getCacheDir());
                            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                CacheUtils.deleteRecursively(getExternalCacheDir());
                            }
                            // Rebuilding the rows recomputes the size shown on row 2. If any step
                            // throws, the empty catch skips both this refresh and the success
                            // toast.
                            loadItems();
                            ToastUtils.show("清除缓存成功");
                        } catch (Exception e) {

                        }
                        break;
                }
            }
        });
    }

    /**
     * Builds a new list on each call instead of clearing the old one, then hands it to setList;
     * currentItem is left pointing at the cache row.
     */
    public final void loadItems() {
        items = new ArrayList<>();
        currentItem = new SettingDetailItem();
        currentItem.item_name = ("个人信息");
        items.add(currentItem);
        currentItem = new SettingDetailItem();
        currentItem.item_name = ("账号与安全");
        items.add(currentItem);
        currentItem = new SettingDetailItem();
        currentItem.item_name = ("清除缓存");
        try {
            // The size text is set only when getCacheSize returns non-null. On null or an
            // exception the row has no detail text but is still added.
            if (CacheUtils.getCacheSize(this) != null) {
                currentItem.detailInfo = (CacheUtils.getCacheSize(this));
            }
        } catch (Exception e) {

        }
        items.add(currentItem);
        settingAdapter.setList(items);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
    }

}
