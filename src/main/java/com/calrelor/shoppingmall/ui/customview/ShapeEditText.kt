/*
 * Builds a GradientDrawable with corners, fill and an optional stroke from the ShapeView
 * styleable, and installs it as the background during construction.
 */
package com.calrelor.shoppingmall.ui.customview

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.calrelor.shoppingmall.R

/** An EditText whose background is drawn from the ShapeView attributes, when the layout gives any. */
open class ShapeEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {
    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ShapeView)
        // indexCount counts only attributes that have values, so a plain tag keeps the default
        // edit-text background.
        if (a.indexCount > 0) {
            val radius = a.getDimension(R.styleable.ShapeView_radius, 0f)
            // Each corner falls back to the shared radius; for example, radius 8dp with
            // topLeftRadius 0 gives a square top-left and 8dp elsewhere.
            val tl = a.getDimension(R.styleable.ShapeView_topLeftRadius, radius)
            val tr = a.getDimension(R.styleable.ShapeView_topRightRadius, radius)
            val br = a.getDimension(R.styleable.ShapeView_bottomRightRadius, radius)
            val bl = a.getDimension(R.styleable.ShapeView_bottomLeftRadius, radius)
            background = GradientDrawable().apply {
                // cornerRadii takes an x and a y per corner, clockwise from top-left, hence each
                // value twice.
                cornerRadii = floatArrayOf(tl, tl, tr, tr, br, br, bl, bl)
                setColor(a.getColor(R.styleable.ShapeView_solidColor, 0))
                val strokeWidth = a.getDimensionPixelSize(R.styleable.ShapeView_shapeStrokeWidth, 0)
                if (strokeWidth > 0) setStroke(strokeWidth, a.getColor(R.styleable.ShapeView_shapeStrokeColor, 0))
            }
        }
        a.recycle()
    }
}
