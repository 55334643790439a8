/*
 * Drops clicks that arrive within one second of the last accepted click. For the rest, passes the
 * view, the current page's model and its position to the banner's z field.
 */
package app.widget;

import android.view.View;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGABanner$d_2$a;

import java.util.Collection;
import java.util.List;

public abstract class ThrottledClickListener implements View.OnClickListener {
    public long lastClickTime = 0L;

    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        // The test is strictly greater: after a click accepted at 5000 ms, a click at 6000 is
        // dropped and one at 6001 is accepted.
        if (now - lastClickTime > 1000) {
            lastClickTime = now;
            BGABanner.d_2 pageAdapter = ((BGABanner$d_2$a) this).this$1;
            int currentItem = pageAdapter.this$0.a.getCurrentItem();
            BGABanner banner = pageAdapter.this$0;
            // Wraps the page index into the model range, e.g. current item 7 with 3 entries gives
            // position 1.
            int position = currentItem % banner.c_4.size();
            Collection models = (List) banner.y;
            Collection[] others = new Collection[0];
            if (!CollectionUtil.isEmpty((List) models, others) && position < models.size()) {
                banner.z.a(v, banner.y.get(position), position);
            } else if (CollectionUtil.isEmpty(banner.y)) {
                banner.z.a(v, null, position);
            }
        }
    }
}
