/*
 * Holds the selection and scroll state of a CommonNavigator and forwards enter, leave, scroll and
 * exit events to the PagerTitleView children of its container b. Each method looks up the child at
 * the given index, calls the matching title callback, and passes currentPosition as the second
 * argument. leavePosition stores 1 - offset and scrollPosition stores offset in the shared offsets
 * map. scrollPosition reads that map back to decide whether a neighbour of the selected position
 * still needs updates. exitPosition also scrolls the navigator so the position's bounds come into
 * view.
 */
package app.indicator;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import model.PositionBounds;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import title.PagerTitleView;

/**
 * 指示器状态管理类
 * <p>
 * 根据位置与滚动状态向 CommonNavigator 中的标题视图分发回调。
 *
 * @see PagerTitleView
 */
public final class IndicatorState {
    /* ================================================================================ */

    /* -------------------------------------------------------------------------------- */

    /**
     * 随位置一起传给标题视图回调的数值
     */
    public int currentPosition;

    /* -------------------------------------------------------------------------------- */

    /**
     * 上一选中位置
     */
    public int lastSelectedPosition;

    /**
     * 当前选中位置
     */
    public int selectedPosition;

    /**
     * 当前位置偏移
     */
    public float positionOffset;

    /* -------------------------------------------------------------------------------- */

    /**
     * 滚动状态
     */
    public int scrollState;

    /**
     * 为真时，离开与滚动通知不受位置条件限制
     */
    public boolean smoothScroll;

    /* ================================================================================ */

    /**
     * 分发位置集合
     * <p>
     * enterPosition 时记为 true，exitPosition 时记为 false
     *
     * @see IndicatorState#enterPosition(int)
     * @see IndicatorState#exitPosition(int)
     */
    public final SparseBooleanArray dispatchedPositions = new SparseBooleanArray(); // final 禁止重新赋值

    /**
     * 各位置最近一次记录的偏移值
     */
    public final SparseArray<Float> offsets = new SparseArray<>(); // final 禁止重新赋值

    /* ================================================================================ */

    /**
     * 导航器宿主接口，使用时转换为 CommonNavigator
     */
    public interface NavigatorHost {
    }

    /**
     * 负责管理的 CommonNavigator 实例
     *
     * @see NavigatorHost
     */
    public NavigatorHost navigator;

    /* ================================================================================ */

    /**
     * 通知进入某个 position
     *
     * @param position 要进入的位置索引
     */
    public void enterPosition(int position) {
        {
            // When navigator is unset or its container b is null, no view is touched but the
            // position is still recorded as dispatched; navigator must be a CommonNavigator at
            // runtime or the cast throws.
            if (navigator != null) {
                int total = currentPosition;
                ViewGroup titleContainer = ((CommonNavigator) navigator).b;
                if (titleContainer != null) {
                    View view = titleContainer.getChildAt(position);
                    // The title receives onDeselected here, while exitPosition sends onSelected;
                    // children that are not PagerTitleView are skipped, and so is an index past
                    // the last child, because getChildAt then returns null.
                    if (view instanceof PagerTitleView) {
                        ((PagerTitleView) view).onDeselected(position, total);
                    }
                }
            }
        }

        // 标记已分发
        dispatchedPositions.put(position, true);
    }

    /* ================================================================================ */

    /**
     * 通知离开某个 position
     *
     * @param position    要离开的位置索引
     * @param offset      偏移
     * @param leftToRight 是否左侧滑向右侧
     * @param force       是否强制执行
     * @see IndicatorState#selectedPosition
     */
    public void leavePosition(int position, float offset, boolean leftToRight, boolean force) {
        // 不满足分发条件且不强制执行时跳过
        if (!smoothScroll && position != selectedPosition && scrollState != 1 && !force) return;

        // Reaching here means at least one of smoothScroll, position == selectedPosition,
        // scrollState 1 or force held; an unselected tab in any other state with both flags false
        // is ignored.
        if (navigator != null) {
            int total = currentPosition;
            ViewGroup titleContainer = ((CommonNavigator) navigator).b;
            if (titleContainer != null) {
                View view = titleContainer.getChildAt(position);
                // Afterwards 1 - offset is stored even when no title view was found. Leaving with
                // offset 0.3 records 0.7, and leaving with offset 0 records 1.0, which later
                // blocks neighbour updates in scrollPosition.
                if (view instanceof PagerTitleView) {
                    ((PagerTitleView) view).onLeave(position, total, offset, leftToRight);
                }
            }
        }

        // 记录离开后剩余的偏移
        offsets.put(position, 1 - offset);
    }

    /* ================================================================================ */

    /**
     * 通知处于某个 position 的滚动/过渡状态
     *
     * @param position    position
     * @param offset      偏移
     * @param leftToRight 是否左侧滑向右侧
     * @param force       是否强制执行
     * @see IndicatorState#lastSelectedPosition
     * @see IndicatorState#selectedPosition
     */
    public void scrollPosition(int position, float offset, boolean leftToRight, boolean force) {
        // 先做条件判断，不满足时提前返回
        boolean shouldProcess = false;
        // These four conditions always allow the update; this check uses lastSelectedPosition,
        // whereas leavePosition checks selectedPosition.
        if (smoothScroll || position == lastSelectedPosition || scrollState == 1 || force) {
            shouldProcess = true;
        } else if (position == selectedPosition - 1 || position == selectedPosition + 1) {
            // 相邻位置仅在偏移尚未到达 1 时处理
            if (offsets.get(position, (float) 0) != 1.0f) {
                // A position one index from selectedPosition is updated unless its stored offset
                // is exactly 1.0, and a position never recorded reads as 0 and is updated. With
                // selectedPosition 3, position 4 stored at 1.0 after leaving with offset 0 is
                // skipped.
                shouldProcess = true;
            }
        }

        // Positions two or more away from the selection get no callback when none of the
        // overriding conditions hold, and their stored offset stays as it was.
        if (!shouldProcess) return;

        if (navigator != null) {
            int total = currentPosition;
            ViewGroup titleContainer = ((CommonNavigator) navigator).b;
            if (titleContainer != null) {
                View view = titleContainer.getChildAt(position);
                // onEnter receives the raw offset, and the same value is then stored for later
                // neighbour checks.
                if (view instanceof PagerTitleView) {
                    ((PagerTitleView) view).onEnter(position, total, offset, leftToRight);
                }
            }
        }

        // 记录本次偏移
        offsets.put(position, offset);
    }

    /* ================================================================================ */

    /**
     * 通知退出某个 position
     * <p>
     * 同时在需要时将导航器滚动到该位置。
     *
     * @param position 要退出的位置索引
     */
    public void exitPosition(int position) {
        {
            // The title receives onSelected, and afterwards the position is marked false in
            // dispatchedPositions even if no view or scroll work happened.
            if (navigator != null) {
                int total = currentPosition;
                CommonNavigator commonNavigator = (CommonNavigator) navigator;
                ViewGroup titleContainer = commonNavigator.b;
                if (titleContainer != null) {
                    View view = titleContainer.getChildAt(position);
                    if (view instanceof PagerTitleView) {
                        ((PagerTitleView) view).onSelected(position, total);
                    }

                    // 将该位置滚动到可见区域
                    if (!commonNavigator.g && !commonNavigator.k && commonNavigator.a != null) {
                        // Scrolling runs only when g and k are false and a is set. The size check
                        // avoids a lookup in an empty p, and Math.min clamps a large index, so
                        // position 7 with 5 entries uses entry 4.
                        int size = commonNavigator.p.size();
                        if (size > 0) {
                            PositionBounds positionData = (PositionBounds) commonNavigator.p.get(Math.min(size - 1, position));
                            float targetScrollX;
                            // With h set, the target is the value AppHelpers.scaledSpan returns for the bounds
                            // minus a's width times i, and j chooses smoothScrollTo over scrollTo.
                            if (commonNavigator.h) {
                                // 按枢轴比例计算目标滚动位置
                                targetScrollX = androidx.appcompat.widget.AppHelpers.scaledSpan(positionData.right, positionData.left, 2, positionData.left) -
                                        (commonNavigator.a.getWidth() * commonNavigator.i);
                                if (commonNavigator.j) {
                                    commonNavigator.a.smoothScrollTo((int) targetScrollX, 0);
                                } else {
                                    commonNavigator.a.scrollTo((int) targetScrollX, 0);
                                }
                            } else {
                                // Otherwise a scroll happens only when the bounds are cut off.
                                // Past the left edge, scrollX moves to left; past the right edge,
                                // which is tested with the navigator's own width, the right edges
                                // are aligned. With scrollX 0, width 300 and bounds 350 to 450, 0
                                // + 300 < 450, so the scroll goes to 450 - 300 = 150, and fully
                                // visible bounds cause no scroll.
                                if (commonNavigator.a.getScrollX() > positionData.left) {
                                    if (commonNavigator.j) {
                                        commonNavigator.a.smoothScrollTo(positionData.left, 0);
                                    } else {
                                        commonNavigator.a.scrollTo(positionData.left, 0);
                                    }
                                } else if (commonNavigator.a.getScrollX() + commonNavigator.getWidth() <
                                        positionData.right) {
                                    if (commonNavigator.j) {
                                        commonNavigator.a.smoothScrollTo(positionData.right - commonNavigator.getWidth(), 0);
                                    } else {
                                        commonNavigator.a.scrollTo(positionData.right - commonNavigator.getWidth(), 0);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // 标记为未分发
        dispatchedPositions.put(position, false);
    }

    /* ================================================================================ */
}
