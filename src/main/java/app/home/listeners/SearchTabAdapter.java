/*
 * Provides the search screen's tab strip from the activity's suggestion words. It makes one tab
 * per word, each a scaling title view with a click handler for its index, and draws a single
 * rounded line indicator under the selected tab. Count and titles are read from the live
 * suggestWords list each time the navigator asks for them.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.R;
import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.miterix.PhoenixHealth.activity.home.SearchActivity;
import com.miterix.PhoenixHealth.view.ScaleTransitionPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public final class SearchTabAdapter extends CommonNavigatorAdapter {
  public final SearchActivity activity;
  
  public SearchTabAdapter(SearchActivity searchActivity) {
    this.activity = searchActivity;
  }
  
  @Override
  public final int getCount() {
    // The tab count equals the number of suggestion words, so an empty list gives no tabs.
    return this.activity.suggestWords.size();
  }
  
  @Override
  public final LinePagerIndicator getIndicator(Context paramContext) {
    LinePagerIndicator linePagerIndicator = new LinePagerIndicator(paramContext);
    linePagerIndicator.setMode(2);
    // The line is 3dp high and 14dp wide with a 3dp corner radius, each converted to pixels for
    // this context.
    linePagerIndicator.setLineHeight(UIUtil.dip2px(paramContext, 3.0D));
    linePagerIndicator.setLineWidth(UIUtil.dip2px(paramContext, 14.0D));
    linePagerIndicator.setRoundRadius(UIUtil.dip2px(paramContext, 3.0D));
    // The indicator's start edge accelerates and its end edge decelerates with factor 2 as it
    // slides between tabs.
    linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
    linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0F));
    linePagerIndicator.setColors(this.activity.getResources().getColor(R.color.user_link_text));
    return linePagerIndicator;
  }
  
  @Override
  public final IPagerTitleView getTitleView(Context paramContext, int paramInt) {
    ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(paramContext);
    // paramInt must be a valid index into suggestWords; getCount keeps it in range.
    scaleTransitionPagerTitleView.setText(this.activity.suggestWords.get(paramInt));
    scaleTransitionPagerTitleView.setNormalColor(this.activity.getResources().getColor(R.color.user_text_secondary));
    scaleTransitionPagerTitleView.setSelectedColor(this.activity.getResources().getColor(R.color.user_text_primary));
    scaleTransitionPagerTitleView.setTextSize(18.0F);
    // Old mode uses size 20 and normal mode 18, and this choice sets the final size.
    if (this.activity.storage.getBoolean("old_mode")) {
      scaleTransitionPagerTitleView.setTextSize(20.0F);
    } else {
      scaleTransitionPagerTitleView.setTextSize(18.0F);
    } 
    // 16dp of horizontal padding is converted to pixels and rounded by adding 0.5 before
    // truncating. Example: density 2.0 gives 32.5 → 32; density 3.0 gives 48.5 → 48.
    scaleTransitionPagerTitleView.setPadding((int) (16.0F * this.activity.getResources().getDisplayMetrics().density + 0.5f), 0, (int) (16.0F * this.activity.getResources().getDisplayMetrics().density + 0.5f), 0);
    // Each tab's listener holds this adapter and its own index.
    scaleTransitionPagerTitleView.setOnClickListener(new TabPageClickListener(this, paramInt));
    return scaleTransitionPagerTitleView;
  }
}
