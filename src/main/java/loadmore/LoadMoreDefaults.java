/*
 * Holds one shared SimpleLoadMoreView that each LoadMoreModule uses as its starting footer view.
 */
package loadmore;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

public final class LoadMoreDefaults {
    public static final SimpleLoadMoreView defaultLoader = new SimpleLoadMoreView();
}
