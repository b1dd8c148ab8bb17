package com.calrelor.shoppingmall.ui.customview.badge

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/** A badge laid over the top end corner of another view. */
class QBadgeView(context: Context) : BadgeView(context) {
    /** Puts [target] and this badge in a frame that takes the target's place in its parent. */
    fun bindTarget(target: View): QBadgeView {
        val parent = target.parent as ViewGroup
        val index = parent.indexOfChild(target)
        val params = target.layoutParams
        parent.removeView(target)
        val frame = FrameLayout(context)
        frame.addView(target, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        frame.addView(this, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        parent.addView(frame, index, params)
        return this
    }

    fun setBadgeNumber(number: Int): QBadgeView {
        setCount(number)
        return this
    }
}
