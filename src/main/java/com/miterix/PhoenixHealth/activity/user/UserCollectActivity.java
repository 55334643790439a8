/*
 * Sets up the favorites screen with a ViewPager backed by CollectPageAdapter and a MagicIndicator.
 * It then asks /my/favorite/should_show for a String response, which CollectListCallback handles.
 * initView only creates the CommonNavigator and leaves titles null; the callback receives this
 * activity and with it access to these public fields.
 */
package com.miterix.PhoenixHealth.activity.user;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.adapter.CollectPageAdapter;
import com.miterix.PhoenixHealth.base.BaseActivity;

import app.user.callbacks.CollectListCallback;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class UserCollectActivity extends BaseActivity {

    public ViewPager viewPager;
    public MagicIndicator magicIndicator;
    public ArrayList<String> titles;

    public CommonNavigator commonNavigator;
    public CollectPageAdapter pageAdapter;

    @Override
    public final void initView() {
        navigationBar.setTitle("我的收藏");
        viewPager = findViewById(R.id.collect_viewpage);
        pageAdapter = new CollectPageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pageAdapter);
        magicIndicator = findViewById(R.id.magic_indicator);
        commonNavigator = new CommonNavigator(this);
        // The request is issued only after viewPager, pageAdapter, magicIndicator and
        // commonNavigator have been assigned.
        getPresenter().get("/my/favorite/should_show", true, null, String.class)
                .execute(new CollectListCallback(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_collect);
    }

}
