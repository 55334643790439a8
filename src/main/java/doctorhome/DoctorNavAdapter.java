/*
 * Supplies the tab strip for the doctor home navigator. The tab count comes from the fragment's
 * navObjects, and there is one title view per category plus a single line indicator. Each title
 * gets a click listener bound to its own index, so tab i switches the view pager to page i.
 */
package doctorhome;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.ui.doctor.DoctorHomeFragment;
import com.xiaomi.push.w0_2;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public final class DoctorNavAdapter extends CommonNavigatorAdapter {
    public final DoctorHomeFragment fragment;

    public DoctorNavAdapter(DoctorHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getCount() {
        // This is read on every call, so the count follows navObjects as the list grows.
        return fragment.navObjects.size();
    }

    @Override
    public final LinePagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // Mode 2 is LinePagerIndicator.MODE_EXACTLY, which draws the fixed line width set below
        // instead of following the title width.
        indicator.setMode(2);
        indicator.setLineHeight(UIUtil.dip2px(context, 3.0d));
        indicator.setLineWidth(UIUtil.dip2px(context, 14.0d));
        indicator.setRoundRadius(UIUtil.dip2px(context, 3.0d));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(fragment.getResources().getColor(R.color.category));
        return indicator;
    }

    @Override
    public final IPagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        // index must be a valid position in navObjects.
        titleView.setText(fragment.navObjects.get(index).categoryName);
        titleView.setNormalColor(fragment.getResources().getColor(R.color.textPrimary));
        titleView.setSelectedColor(fragment.getResources().getColor(R.color.category_selected));
        // Titles are 20 when the "old_mode" preference is true and 18 otherwise, with 16 of
        // padding on both sides.
        if (fragment.storage.getBoolean("old_mode")) {
            titleView.setTextSize(20.0f);
        } else {
            titleView.setTextSize(18.0f);
        }
        titleView.setPadding(w0_2.f(fragment.getActivity(), 16.0f), 0, w0_2.f(fragment.getActivity(), 16.0f), 0);
        titleView.setOnClickListener(new NavTitleClickListener(this, index));
        return titleView;
    }
}
