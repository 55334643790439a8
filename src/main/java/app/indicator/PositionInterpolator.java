/*
 * Returns a tab's bounds from the list, or extrapolates bounds for an index outside it by shifting
 * the nearest end entry sideways by whole entry widths.
 */
package app.indicator;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.List;

import model.PositionBounds;

/**
 * 获取位置数据的辅助类
 * <p>
 * 支持通过下标索引获取超出范围的位置数据
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public final class PositionInterpolator { // final 禁止继承
    /* ================================================================================ */

    /**
     * 获取指定下标的插值位置数据
     * <p>
     * 当请求的下标超出 dataList 范围时（0 ~ size-1），通过线性外推计算虚拟位置；
     * 否则直接返回 dataList 中对应下标的有效数据。
     *
     * @param position 目标下标（可能为负、超过最大索引或在有效范围内）
     * @param dataList 原始位置数据列表（不可为 null，且至少包含一个元素）
     * @return 下标对应的位置数据（有效数据或外推后的虚拟数据）
     */
    public static PositionBounds interpolatePositionData(int position, List<PositionBounds> dataList) {
        // The list must not be empty: with size 0 every position falls to the else branch, where
        // get(0) or get(-1) throws.
        if (position >= 0 && position <= (dataList.size() - 1)) {
            return dataList.get(position);
        } else {
            PositionBounds result = new PositionBounds();
            PositionBounds referenceData;

            int offset;

            if (position < 0) {
                offset = position;
                referenceData = dataList.get(0);
            } else {
                // Offset counts steps past the last entry: with 3 entries, position 4 gives 4 - 3
                // + 1 = 2.
                offset = position - dataList.size() + 1;
                referenceData = dataList.get(dataList.size() - 1);
            }

            // Each step moves by the reference's outer width, right - left. For left 200, right
            // 300 and offset 2 the result spans 400 to 500; position -1 from a first entry
            // spanning 0 to 100 gives -100 to 0.
            result.left = referenceData.left + offset * (referenceData.right - referenceData.left);
            // Vertical edges are copied unchanged, since only horizontal placement is
            // extrapolated.
            result.top = referenceData.top;
            result.right = referenceData.right + offset * (referenceData.right - referenceData.left);
            result.bottom = referenceData.bottom;

            // Content edges shift by the outer width, not by their own width, which keeps the gap
            // between the content edges and the outer edges.
            result.contentLeft = referenceData.contentLeft + offset * (referenceData.right - referenceData.left);
            result.contentTop = referenceData.contentTop;
            result.contentRight = referenceData.contentRight + offset * (referenceData.right - referenceData.left);
            result.contentBottom = referenceData.contentBottom;

            return result;
        }
    }

    /* ================================================================================ */
}
