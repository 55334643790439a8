package app.user.callbacks;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.miterix.PhoenixHealth.activity.user.UserCollectActivity;
import com.miterix.PhoenixHealth.view.ScaleTransitionPagerTitleView;
import com.xiaomi.push.w0_2;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import display.DeviceType;
import navigator.NavigatorAdapter;
import navigator.PagerTitleView;

public final class UserCollectTabAdapter extends NavigatorAdapter {
    public final UserCollectActivity activity;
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
    public final PagerTitleView createTitleView(int index, Context context) {
        ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
        titleView.setText((CharSequence) items.get(index));
        titleView.setNormalColor(activity.getResources().getColor(2131099702));
        titleView.setSelectedColor(activity.getResources().getColor(2131099699));
        titleView.setTextSize(18f);
        titleView.setPadding(w0_2.f(activity, 16), 0, w0_2.f(activity, 16), 0);
        titleView.setOnClickListener(new CollectTabClickListener(this, index));
        return titleView;
    }

    @Override
    public final LinePagerIndicator createIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(DeviceType.dipToPx(context, 3));
        indicator.setLineWidth(DeviceType.dipToPx(context, 14));
        indicator.setRoundRadius(DeviceType.dipToPx(context, 3));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(activity.getResources().getColor(2131099706));
        return indicator;
    }
}
