/*
 * Supplies the tab strip for the doctor column screen, with one tab for each entry in
 * columnDetail.categoryList. Each tab is a ScaleTransitionPagerTitleView that shows the category
 * name, uses secondary and primary text colours for its normal and selected states, and carries a
 * PagerTabClickListener tied to its index. A single rounded line indicator marks the selected tab.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.R;
import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.miterix.PhoenixHealth.activity.home.DoctorColumnActivity;
import com.miterix.PhoenixHealth.view.ScaleTransitionPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public final class DoctorColumnTabAdapter extends CommonNavigatorAdapter {
    public final DoctorColumnActivity activity;

    public DoctorColumnTabAdapter(DoctorColumnActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The tab count is read live from categoryList, so columnDetail must be loaded before the
        // navigator asks for it.
        return activity.columnDetail.categoryList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int i) {
        ScaleTransitionPagerTitleView clipPagerTitleView = new ScaleTransitionPagerTitleView(context);
        clipPagerTitleView.setText(activity.columnDetail.categoryList.get(i).categoryName);
        clipPagerTitleView.setNormalColor(activity.getResources().getColor(R.color.user_text_secondary));
        clipPagerTitleView.setSelectedColor(activity.getResources().getColor(R.color.user_text_primary));
        // The old_mode flag in storage raises the tab text size from 18 to 20.
        if (activity.storage.getBoolean("old_mode")) {
            clipPagerTitleView.setTextSize(20);
        } else {
            clipPagerTitleView.setTextSize(18);
        }
        // Horizontal padding, derived from 32 on each side, is applied only when there are three
        // or more categories; with one or two tabs the default padding is kept.
        if (activity.columnDetail.categoryList.size() > 2) {
            clipPagerTitleView.setPadding(com.xiaomi.push.w0_2.f(activity, 32.0F), 0,
                    com.xiaomi.push.w0_2.f(activity, 32.0F), 0);
        }
        clipPagerTitleView.setOnClickListener(new PagerTabClickListener(this, i));
        return clipPagerTitleView;
    }

    @Override
    public LinePagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        // The indicator line is 14 dip wide and 3 dip high with a 3 dip corner radius, converted
        // to pixels by UIUtil.dip2px.
        indicator.setLineHeight(UIUtil.dip2px(context, 3.0D));
        indicator.setLineWidth(UIUtil.dip2px(context, 14.0D));
        indicator.setRoundRadius(UIUtil.dip2px(context, 3.0D));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(activity.getResources().getColor(R.color.user_link_text));
        return indicator;
    }
}
