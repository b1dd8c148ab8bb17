/*
 * Formats an integer count as badge text and ties visibility to it; styling is applied in code
 * only to instances created without attributes.
 */
package com.calrelor.shoppingmall.ui.customview.badge

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.calrelor.shoppingmall.R

/** A count badge: hidden at 0, "999+" above 999. Made in code, it takes the red badge look; in a layout, the layout's. */
open class BadgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    init {
        // A null attrs marks creation from code; inflated badges keep their XML styling and
        // visibility.
        if (attrs == null) {
            val dp = resources.displayMetrics.density
            gravity = Gravity.CENTER
            minWidth = (16 * dp).toInt()
            minHeight = (16 * dp).toInt()
            setPadding((4 * dp).toInt(), 0, (4 * dp).toInt(), 0)
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            setBackgroundResource(R.drawable.bg_badge)
            visibility = View.GONE
        }
    }

    fun setCount(count: Int) {
        // For example, 1000 shows "999+" and 5 shows "5"; a negative count prints as is, but the
        // next line hides it.
        text = if (count > 999) "999+" else count.toString()
        visibility = if (count > 0) View.VISIBLE else View.GONE
    }
}
