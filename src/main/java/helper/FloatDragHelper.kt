/*
 * Adds the view to a container as a 56dp square and drives it from one touch listener on the view
 * and one scroll listener on the list. The down, move and up events share the grab offset and
 * dragged flag kept in the fields, and each ACTION_DOWN resets them for a new gesture.
 */
package helper

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A floating button that can be dragged within its container. It starts at the bottom end corner, fades while the
 * attached list scrolls, and a tap (not a drag) runs the click action.
 */
class FloatDragHelper(private val floatView: View) {
    private var downX = 0f
    private var downY = 0f
    private var dragged = false

    @SuppressLint("ClickableViewAccessibility")
    fun attach(content: ViewGroup, list: RecyclerView, onClick: () -> Unit) {
        val density = content.resources.displayMetrics.density
        val size = (56 * density).toInt()
        content.addView(floatView, ViewGroup.LayoutParams(size, size))
        // Waits for a layout pass, when the container has a size; at density 3 in a 1080px-wide
        // container, x = 1080 - 168 - 48 = 864.
        content.post {
            floatView.x = content.width - size - 16 * density
            floatView.y = content.height - size - 80 * density
        }
        val slop = ViewConfiguration.get(content.context).scaledTouchSlop
        floatView.setOnTouchListener { v, e ->
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = e.rawX - v.x
                    downY = e.rawY - v.y
                    dragged = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val x = (e.rawX - downX).coerceIn(0f, (content.width - v.width).toFloat())
                    val y = (e.rawY - downY).coerceIn(0f, (content.height - v.height).toFloat())
                    // Movement within the touch slop leaves the view still so a tap stays a tap;
                    // once dragged is set, every later move follows the finger.
                    if (dragged || Math.abs(x - v.x) > slop || Math.abs(y - v.y) > slop) {
                        dragged = true
                        v.x = x
                        v.y = y
                    }
                }
                MotionEvent.ACTION_UP -> if (!dragged) onClick()
            }
            // Consuming every event means the tap action runs only from ACTION_UP.
            true
        }
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Any non-idle state, dragging or settling, dims the view to 0.4.
                floatView.animate().alpha(if (newState == RecyclerView.SCROLL_STATE_IDLE) 1f else 0.4f).start()
            }
        })
    }

    fun setVisibility(visibility: Int) {
        floatView.visibility = visibility
    }
}
