/*
 * A Scroller whose scrolls all take the duration given at construction, instead of Scroller's
 * default or a caller's value.
 */
package app.widget;

import android.content.Context;
import android.widget.Scroller;

public final class FixedDurationScroller extends Scroller {
    public int duration;

    public FixedDurationScroller(Context context, int duration) {
        super(context);
        this.duration = 1000;
        this.duration = duration;
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy) {
        // Without this override, the four-argument form would use Scroller's default duration.
        super.startScroll(startX, startY, dx, dy, duration);
    }

    // The requested duration is ignored; the fixed duration is always used.
    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
