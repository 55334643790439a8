package app.home.listeners;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.home.DoctorDetailActivity;
import com.miterix.PhoenixHealth.view.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.HashMap;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public final class DoctorTabAdapter extends y5.a_2 {
    public final DoctorDetailActivity activity;
    public final ArrayList items;

    @Override
    public LinePagerIndicator b(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(w.d_2.l0(context, 3));
        indicator.setLineWidth(w.d_2.l0(context, 14));
        indicator.setRoundRadius(w.d_2.l0(context, 3));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(activity.getResources().getColor(R.color.colorLeft));
        return indicator;
    }

    @Override
    public y5.d_2 c(final int i, Context context) {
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
        titleView.setPadding(com.xiaomi.push.w0_2.f(activity, 16.0f), 0, com.xiaomi.push.w0_2.f(activity, 16.0f), 0);
        titleView.setOnClickListener(new TabClickListener(DoctorTabAdapter.this, i));
        return titleView;
    }

    public DoctorTabAdapter(DoctorDetailActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int a() {
        return items.size();
    }
}
