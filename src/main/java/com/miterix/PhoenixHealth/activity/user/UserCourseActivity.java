/*
 * Sets up the my-courses screen with one pager page and a tip line whose two phrases are tappable
 * links. A single empty title is given to UserCourseAdapter, and CourseTabAdapter drives the
 * CommonNavigator. The navigator's title strip is then hidden, and ViewPagerHelper.bind keeps the
 * indicator in step with the pager.
 */
package com.miterix.PhoenixHealth.activity.user;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.adapter.UserCourseAdapter;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.xiaomi.push.w0_2;

import app.user.callbacks.AgreementLinkSpan;
import app.user.callbacks.CourseTabAdapter;
import app.user.callbacks.FeedBackLinkSpan;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class UserCourseActivity extends BaseActivity {

    public ViewPager viewPager;
    public MagicIndicator magicIndicator;
    public final ArrayList<String> courseTitles = new ArrayList<>();

    public CommonNavigator commonNavigator;
    public UserCourseAdapter courseAdapter;
    public TextView tipView;

    @Override
    public final void initView() {
        navigationBar.setTitle("我的课程");
        viewPager = findViewById(R.id.collect_viewpage);
        courseAdapter = new UserCourseAdapter(getSupportFragmentManager());
        viewPager.setAdapter(courseAdapter);
        magicIndicator = findViewById(R.id.magic_indicator);
        commonNavigator = new CommonNavigator(this);
        tipView = findViewById(R.id.userCourseBuy);
        SpannableString mSpannableStringSingleBtn = new SpannableString("已购课程丢失了?进入帮助中心，或提交意见反馈");
        // Offsets count characters of the tip string. 10 to 14 covers indices 10 through 13, and
        // 18 to 22 covers indices 18 through 21, the last four characters, so any change to the
        // text means moving both ranges.
        mSpannableStringSingleBtn.setSpan(new AgreementLinkSpan(this), 10, 14, Spannable.SPAN_INCLUSIVE_INCLUSIVE);       //设置帮助中心的点击事件
        mSpannableStringSingleBtn.setSpan(new FeedBackLinkSpan(this), 18, 22, Spannable.SPAN_INCLUSIVE_INCLUSIVE);       //设置意见反馈的点击事件
        tipView.setText(mSpannableStringSingleBtn);
        // LinkMovementMethod makes the TextView pass taps on the text to its spans; without it the
        // span ranges are not tappable.
        tipView.setMovementMethod(LinkMovementMethod.getInstance());
        // Old mode uses size 16 for the tip text and normal mode uses 14.
        if (storage.getBoolean("old_mode")) {
            tipView.setTextSize(16f);
        } else {
            tipView.setTextSize(14f);
        }
        // One empty title gives the adapter a single tab. The list is assigned to tabs directly,
        // so notifyDataSetChanged is needed to refresh the pager.
        courseTitles.add("");
        courseAdapter.tabs = courseTitles;
        courseAdapter.notifyDataSetChanged();
        commonNavigator.setAdapter(new CourseTabAdapter(this));
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // With the title container GONE, no tab strip shows for the single page; the divider
        // settings below apply to that hidden container.
        titleContainer.setVisibility(View.GONE);
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING);
        titleContainer.setDividerPadding(w0_2.f(this, 15.0F));
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_course);
    }

}
