/*
 * Supplies the tab bar of DoctorDetailActivity to a MagicIndicator CommonNavigator: one scaling
 * title for each entry in items, plus a shared line indicator. Each title takes its text from the
 * "title" key of its HashMap entry and its size from the activity's old_mode setting. A tap on a
 * title is passed to TabClickListener along with the title's index. The navigator gets the tab
 * count from items.size().
 */
package app.home.listeners;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.home.DoctorDetailActivity;
import com.miterix.PhoenixHealth.view.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.HashMap;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public final class DoctorTabAdapter extends CommonNavigatorAdapter {
    public final DoctorDetailActivity activity;
    /**
     * Each element must be a HashMap holding a String under "title", or the casts in getTitleView
     * fail.
     */
    public final ArrayList items;

    @Override
    public LinePagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed 14 dp width set below instead of the title's
        // width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setLineWidth(UIUtil.dip2px(context, 14));
        indicator.setRoundRadius(UIUtil.dip2px(context, 3));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        // The line's start edge accelerates and its end edge decelerates with factor 2, so the
        // line stretches and then catches up while pages scroll.
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(activity.getResources().getColor(R.color.colorLeft));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int i) {
        ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
        titleView.setText((String) ((HashMap) items.get(i)).get("title"));
        titleView.setNormalColor(activity.getResources().getColor(R.color.text_02));
        titleView.setSelectedColor(activity.getResources().getColor(R.color.colorThree));
        // Larger titles when the "old_mode" setting is on
        if (activity.storage.getBoolean("old_mode")) {
            titleView.setTextSize(20);
        } else {
            titleView.setTextSize(18);
        }
        // The same 16 value is applied as left and right padding, with no top or bottom padding.
        titleView.setPadding(com.xiaomi.push.w0_2.f(activity, 16.0f), 0, com.xiaomi.push.w0_2.f(activity, 16.0f), 0);
        // Each title gets its own listener carrying its index i, so TabClickListener knows which
        // tab was tapped.
        titleView.setOnClickListener(new TabClickListener(DoctorTabAdapter.this, i));
        return titleView;
    }

    public DoctorTabAdapter(DoctorDetailActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
