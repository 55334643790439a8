/*
 * Gives every item of a live room list a bottom offset taken from com.xiaomi.push.w0_2.f, called
 * with the activity and 8.
 */
package app.home.listeners;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;

/**
 * @desc 直播房间 底部8的间距
 */
public final class LiveDetailItemDecoration extends RecyclerView.ItemDecoration {
    public final LiveDetailActivity activity;
    public LiveDetailItemDecoration(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The super call zeroes outRect first, so left, top and right stay 0; only the bottom is
        // set, and it is set on every item including the last.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = com.xiaomi.push.w0_2.f(activity, 8.0F);
    }
};
