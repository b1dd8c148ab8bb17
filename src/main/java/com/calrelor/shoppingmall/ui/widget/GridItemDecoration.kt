package com.calrelor.shoppingmall.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Grid cells get 5dp at each side and 10dp below; an item spanning the whole row (a header) gets none. */
class GridItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val manager = parent.layoutManager as? GridLayoutManager ?: return
        val params = view.layoutParams as GridLayoutManager.LayoutParams
        if (params.spanSize == manager.spanCount) return
        val half = (5 * parent.resources.displayMetrics.density).toInt()
        outRect.set(half, 0, half, 2 * half)
    }
}
