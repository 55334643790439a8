package android.support.v4.media.session;

import android.widget.ImageView;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

// The app's own helpers: the list footer's load-more view, an icon set from an adapter, and a join.
public final class f_2 {

    public static BaseLoadMoreView b(Object loadMoreModule) {
        return new SimpleLoadMoreView();
    }

    public static void m(Object adapter, int resId, ImageView imageView) {
        imageView.setImageResource(resId);
    }

    public static StringBuilder g(String text, String separator) {
        StringBuilder builder = new StringBuilder(text);
        builder.append(separator);
        return builder;
    }
}
