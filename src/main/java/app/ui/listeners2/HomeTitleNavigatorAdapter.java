package app.ui.listeners2;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.ui.home.HomeFragment;
import com.miterix.PhoenixHealth.view.ScaleTransitionPagerTitleView;
import com.xiaomi.push.w0_2;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import navigator.NavigatorAdapter;
import navigator.PagerTitleView;
import util.DeviceType;

public final class HomeTitleNavigatorAdapter extends NavigatorAdapter {
    public final HomeFragment fragment;

    public HomeTitleNavigatorAdapter(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getCount() {
        return fragment.navList.size();
    }

    @Override
    public final LinePagerIndicator createIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        linePagerIndicator.setMode(2);
        linePagerIndicator.setLineHeight(DeviceType.dipToPx(context, 3.0));
        linePagerIndicator.setLineWidth(DeviceType.dipToPx(context, 14.0));
        linePagerIndicator.setRoundRadius(DeviceType.dipToPx(context, 3.0));
        linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
        linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        linePagerIndicator.setColors(fragment.getResources().getColor(R.color.bg_red));
        return linePagerIndicator;
    }

    @Override
    public final PagerTitleView createTitleView(int i10, Context context) {
        ScaleTransitionPagerTitleView scalePagerTitleView = new ScaleTransitionPagerTitleView(context);
        final HomeFragment fragment2 = this.fragment;
        scalePagerTitleView.setText(fragment2.navList.get(i10).categoryName);
        scalePagerTitleView.setNormalColor(fragment2.getResources().getColor(R.color.common_title_text));
        scalePagerTitleView.setSelectedColor(fragment2.getResources().getColor(R.color.common_text));
        scalePagerTitleView.setTextSize(18.0f);
        scalePagerTitleView.setPadding(w0_2.f(fragment2.getContext(), 16.0f), 0, w0_2.f(fragment2.getContext(), 16.0f), 0);
        scalePagerTitleView.setOnClickListener(new TabClickListener(this, i10));
        return scalePagerTitleView;
    }
}
