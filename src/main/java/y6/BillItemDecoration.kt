package y6

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Bill cards: 10dp above each one and 12dp at their sides. */
class BillItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val dp = parent.resources.displayMetrics.density
        outRect.set((12 * dp).toInt(), (10 * dp).toInt(), (12 * dp).toInt(), 0)
    }
}
