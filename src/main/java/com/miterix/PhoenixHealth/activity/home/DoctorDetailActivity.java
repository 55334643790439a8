/*
 * Shows a doctor's homepage. initView sets up the back button, the three text lines, the avatar,
 * and a fragment pager with a tab navigator that is not attached here. onCreate fetches the
 * homepage using the doctorId extra and hands the response to a DoctorDetailCallback given this
 * activity; this class never assigns doctorDetail itself.
 */
package com.miterix.PhoenixHealth.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.home.listeners.DoctorDetailBackClickListener;
import app.home.listeners.DoctorDetailCallback;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.adapter.DoctorDetailAdapter;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.bean.DoctorDetailObject;
import com.miterix.PhoenixHealth.view.BarButtonItem;
import com.miterix.PhoenixHealth.view.MLImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 专家详情页面
 */
public class DoctorDetailActivity extends BaseActivity {
    public String doctorId;
    public DoctorDetailObject doctorDetail;
    public MLImageView avatarView;
    public TextView primaryTextView;
    public TextView secondaryTextView;
    public TextView tertiaryTextView;
    public DoctorDetailAdapter pagerAdapter;
    public ViewPager viewPager;

    public MagicIndicator magicIndicator;
    public CommonNavigator commonNavigator;

    @Override
    public final void initView() {
        BarButtonItem leftBtn = new BarButtonItem(this);
        leftBtn.imageButton.setImageDrawable(getDrawable(R.drawable.x_back));
        navigationBar.setLeftBarItem(leftBtn);
        leftBtn.imageButton.setOnClickListener(new DoctorDetailBackClickListener(this));

        primaryTextView = findViewById(R.id.text_primary);
        secondaryTextView = findViewById(R.id.text_secondary);
        tertiaryTextView = findViewById(R.id.text_tertiary);
        avatarView = findViewById(R.id.doctor_avatar);
        // Text sizes follow the stored old_mode flag. When it is true, primary, secondary and
        // tertiary get 20, 16 and 16; otherwise they get 18, 13 and 13.
        if (storage.getBoolean("old_mode")) {
            primaryTextView.setTextSize(20);
            secondaryTextView.setTextSize(16);
            tertiaryTextView.setTextSize(16);
        } else {
            primaryTextView.setTextSize(18);
            secondaryTextView.setTextSize(13);
            tertiaryTextView.setTextSize(13);
        }
        viewPager = findViewById(R.id.view_pager);
        pagerAdapter = new DoctorDetailAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        magicIndicator = findViewById(R.id.magic_indicator);
        commonNavigator = new CommonNavigator(this);
        // The navigator is created with skim-over enabled, but this class never attaches it to
        // magicIndicator.
        commonNavigator.setSkimOver(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        translucentTitle = true;
        setContentView(R.layout.activity_doctor_detail);

        Intent intent = getIntent();
        doctorId = intent.getStringExtra("doctorId");

        // The path is /doctor/homepage/ followed by the doctorId extra, e.g. id 15 gives
        // /doctor/homepage/15.
        String path = "/doctor/homepage/" + doctorId;
        getPresenter().get(path, true, null, DoctorDetailObject.class).enqueue(new DoctorDetailCallback(this));
    }
}
