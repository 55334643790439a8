package loadmore;

import loadview.DefaultLoadMoreView;

public final class LoadMoreDefaults {
    public static final DefaultLoadMoreView defaultLoader = new DefaultLoadMoreView();
}
