/*
 * Builds the tab strip for the home pager. It creates one scaling title per entry in the
 * fragment's navList, plus a rounded line indicator colored bg_red. Count and titles are read from
 * navList on every call, so the list must be set before the navigator queries the adapter. Each
 * title carries a TabClickListener that holds its position, and a click switches the fragment's
 * pager to that page.
 */
package app.ui.listeners2;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.ui.home.HomeFragment;
import com.miterix.PhoenixHealth.view.ScaleTransitionPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public final class HomeTitleNavigatorAdapter extends CommonNavigatorAdapter {
    public final HomeFragment fragment;

    public HomeTitleNavigatorAdapter(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getCount() {
        return fragment.navList.size();
    }

    @Override
    public final LinePagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        linePagerIndicator.setMode(2);
        // Converts dp to pixels, rounding to the nearest pixel: 3dp at density 2.0 gives (int)(6.0
        // + 0.5) = 6, and 14dp at density 1.5 gives (int)(21.0 + 0.5) = 21.
        linePagerIndicator.setLineHeight((int) (3.0 * context.getResources().getDisplayMetrics().density + 0.5));
        linePagerIndicator.setLineWidth((int) (14.0 * context.getResources().getDisplayMetrics().density + 0.5));
        linePagerIndicator.setRoundRadius((int) (3.0 * context.getResources().getDisplayMetrics().density + 0.5));
        linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
        linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        linePagerIndicator.setColors(fragment.getResources().getColor(R.color.bg_red));
        return linePagerIndicator;
    }

    @Override
    public final IPagerTitleView getTitleView(Context context, int i10) {
        ScaleTransitionPagerTitleView scalePagerTitleView = new ScaleTransitionPagerTitleView(context);
        // i10 indexes navList directly, so titles follow list order.
        scalePagerTitleView.setText(fragment.navList.get(i10).categoryName);
        scalePagerTitleView.setNormalColor(fragment.getResources().getColor(R.color.common_title_text));
        scalePagerTitleView.setSelectedColor(fragment.getResources().getColor(R.color.common_text));
        scalePagerTitleView.setTextSize(18.0f);
        // Applies 16dp of left and right padding with the same rounding, using the fragment's
        // context rather than the context passed in.
        scalePagerTitleView.setPadding((int) (16.0f * fragment.getContext().getResources().getDisplayMetrics().density + 0.5F), 0, (int) (16.0f * fragment.getContext().getResources().getDisplayMetrics().density + 0.5F), 0);
        scalePagerTitleView.setOnClickListener(new TabClickListener(this, i10));
        return scalePagerTitleView;
    }
}
