package pager;

/**
 * 短视频分页滑动的回调，由 ShortVideoLayoutManager 调用
 */
public interface ShortVideoScrollListener {

    /** 第一页布局完成 */
    void onInitComplete();

    /** 某一页滑出屏幕；isNext 为向下滑动 */
    void onPageRelease(boolean isNext, int position);

    /** 滑动停止后选中了某一页 */
    void onPageSelected(int itemCount, int position);
}
