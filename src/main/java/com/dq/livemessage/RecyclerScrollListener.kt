/*
 * Listens for scroll state changes on the message list and keeps the shared controller's scrolling
 * flag set while the user drags and cleared when idle. It hides the controller's hint view once the
 * list is at the bottom.
 */
package com.dq.livemessage

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 消息列表滚动监听
 * @param helper 消息列表控制器
 */
class RecyclerScrollListener(private val helper: LiveMessageRecyclerHelper<*>) :
    RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        System.currentTimeMillis()
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                // 判断是否在底部
                helper.scrolling = false
                // The list is at the bottom when the visible extent plus the scroll offset reaches
                // the total range. For example, 800 + 1200 >= 2000 counts as the bottom, so the
                // hint is hidden.
                val isBottom = recyclerView.computeVerticalScrollExtent() +
                        recyclerView.computeVerticalScrollOffset() >=
                        recyclerView.computeVerticalScrollRange()
                if (isBottom) helper.hintView?.visibility = View.GONE
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                helper.scrolling = true
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    }
}
