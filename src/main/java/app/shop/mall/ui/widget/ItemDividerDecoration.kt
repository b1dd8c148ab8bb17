/*
 * Reserves a 1 px gap below each row except the last and paints it with the divider colour.
 */
package app.shop.mall.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calrelor.shoppingmall.R

/** A 1px divider line below every row but the last. */
class ItemDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { color = ContextCompat.getColor(context, R.color.divider) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The last adapter position gets no offset, so the list ends without a line.
        if (parent.getChildAdapterPosition(view) < state.itemCount - 1) outRect.bottom = 1
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Skips the last row so no line is drawn where no gap was reserved.
            if (parent.getChildAdapterPosition(child) == state.itemCount - 1) continue
            // Fills exactly the reserved pixel below the child, inset by the list's left and right
            // padding.
            c.drawRect(parent.paddingLeft.toFloat(), child.bottom.toFloat(), (parent.width - parent.paddingRight).toFloat(), child.bottom + 1f, paint)
        }
    }
}
