/*
 * Abstract base holding two lazily created item lists, leading and trailing, plus view-holder
 * creation and reset hooks.
 */
package app.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class ListHolderBase<T, VH : BaseViewHolder> {

    val leadingItems by lazy(LazyThreadSafetyMode.NONE) { arrayListOf<T>() }
    val trailingItems by lazy(LazyThreadSafetyMode.NONE) { arrayListOf<T>() }

    abstract fun createViewHolder(): VH
    abstract fun reset()
}
