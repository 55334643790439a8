package android.support.v4.media.session;

import android.widget.ImageView;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

// The app's own helpers: the list footer's load-more view, an icon set from an adapter, and a join.
public final class ListHelpers {

    public static BaseLoadMoreView loadMoreView(Object loadMoreModule) {
        return new SimpleLoadMoreView();
    }

    public static void setIcon(Object adapter, int resId, ImageView imageView) {
        imageView.setImageResource(resId);
    }

    public static StringBuilder joinBuilder(String text, String separator) {
        StringBuilder builder = new StringBuilder(text);
        builder.append(separator);
        return builder;
    }
}
