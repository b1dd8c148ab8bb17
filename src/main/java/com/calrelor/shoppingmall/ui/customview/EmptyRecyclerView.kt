/*
 * Keeps an optional empty view's visibility in step with the attached adapter's item count,
 * rechecking on each count change, each new adapter and each new empty view.
 */
package com.calrelor.shoppingmall.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView that shows its empty view while its adapter holds no item. */
class EmptyRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RecyclerView(context, attrs, defStyle) {
    private var emptyView: View? = null
    /**
     * Changes, inserts and removals are the events that can move the count to or from zero; range
     * updates and moves can't.
     */
    private val observer = object : AdapterDataObserver() {
        override fun onChanged() = update()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = update()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = update()
    }

    fun setEmptyView(view: View?) {
        emptyView = view
        update()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // Drops the observer from the old adapter first, so it can't toggle the view later.
        this.adapter?.unregisterAdapterDataObserver(observer)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(observer)
        update()
    }

    private fun update() {
        emptyView?.visibility = if ((adapter?.itemCount ?: 0) == 0) View.VISIBLE else View.GONE
    }
}
