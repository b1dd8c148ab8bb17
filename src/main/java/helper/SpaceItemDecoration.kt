/*
 * Sets the gap as an item offset, leaving the last adapter position without one so nothing trails
 * the final item.
 */
package helper

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** 10dp between items, along the list's direction. */
class SpaceItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) return
        val space = (10 * parent.resources.displayMetrics.density).toInt()
        // A vertical LinearLayoutManager, or any layout manager that is not a LinearLayoutManager,
        // gets the bottom gap.
        if ((parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL) outRect.right = space
        else outRect.bottom = space
    }
}
