/*
 * Builds the tab strip for the user collection screen from a list of titles given at construction.
 * It makes one scaling title per item and a shared line indicator. The adapter keeps that list
 * reference, so edits to the same list appear once the navigator is notified, while a different
 * list needs a new adapter. Each title's click is handled by a CollectTabClickListener created
 * with this adapter and the title's index.
 */
package app.user.callbacks;

import com.miterix.PhoenixHealth.R;
import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.miterix.PhoenixHealth.activity.user.UserCollectActivity;
import com.miterix.PhoenixHealth.view.ScaleTransitionPagerTitleView;
import com.xiaomi.push.w0_2;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public final class UserCollectTabAdapter extends CommonNavigatorAdapter {
    public final UserCollectActivity activity;
    /**
     * Each item is cast to CharSequence when its title is built, so every element must be a String
     * or another CharSequence, or getTitleView throws ClassCastException.
     */
    public final ArrayList items;

    public UserCollectTabAdapter(UserCollectActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final IPagerTitleView getTitleView(Context context, int index) {
        ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
        // The navigator requests only indexes below getCount(), which is items.size(), so
        // get(index) is in range while the list is unchanged.
        titleView.setText((CharSequence) items.get(index));
        titleView.setNormalColor(activity.getResources().getColor(R.color.user_text_secondary));
        titleView.setSelectedColor(activity.getResources().getColor(R.color.user_text_primary));
        titleView.setTextSize(18f);
        // Left and right padding both come from w0_2.f with 16; vertical padding stays zero.
        titleView.setPadding(w0_2.f(activity, 16), 0, w0_2.f(activity, 16), 0);
        titleView.setOnClickListener(new CollectTabClickListener(this, index));
        return titleView;
    }

    @Override
    public final LinePagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // The line is a fixed 14dp wide, 3dp tall with 3dp rounded ends. Its start edge
        // accelerates and its end edge decelerates, and it is drawn in user_link_text.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setLineWidth(UIUtil.dip2px(context, 14));
        indicator.setRoundRadius(UIUtil.dip2px(context, 3));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(activity.getResources().getColor(R.color.user_link_text));
        return indicator;
    }
}
