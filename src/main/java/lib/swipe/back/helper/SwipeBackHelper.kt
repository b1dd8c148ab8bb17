/*
 * The activity forwards its touch calls here; a gesture starting within 20dp of the screen's left
 * edge sets swiping, and both calls return true while it lasts. The shadow is added behind the
 * content on the first move and removed when the slide animation ends.
 */
package lib.swipe.back.helper

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import cn.cyrara.widget.swipeback.ShadowView

/**
 * Swipe from the left edge to close the activity: the content follows the finger over a shadow, and a release past a
 * third of the width finishes the activity; an earlier release slides the content back.
 */
class SwipeBackHelper(private val activity: Activity) {
    private val decor = activity.window.decorView as ViewGroup
    private val edge = 20 * activity.resources.displayMetrics.density
    private val shadow by lazy { ShadowView(activity) }
    private var startX = 0f
    private var swiping = false

    fun setSwipeBackgroundColor(colorRes: Int) {
        activity.window.setBackgroundDrawableResource(colorRes)
    }

    fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val content = activity.findViewById<View>(android.R.id.content) ?: return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                swiping = ev.rawX < edge
                startX = ev.rawX
            }
            MotionEvent.ACTION_MOVE -> if (swiping) {
                if (shadow.parent == null) decor.addView(shadow, 0)
                val dx = (ev.rawX - startX).coerceAtLeast(0f)
                content.translationX = dx
                // The shadow sits a full window width left of the content's edge and fades as it
                // goes: at dx 360 in a 1080px window, alpha is 1 - 360/1080 ≈ 0.67.
                shadow.translationX = dx - decor.width
                shadow.alpha = 1 - dx / decor.width
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (swiping) {
                swiping = false
                // A cancel always slides back; in a 1080px window an up closes only past 360px.
                release(content, ev.actionMasked == MotionEvent.ACTION_UP && content.translationX > decor.width / 3f)
            }
        }
        // Returns false on the up that ends a swipe, since swiping was just cleared.
        return swiping
    }

    fun onTouchEvent(ev: MotionEvent): Boolean = swiping

    private fun release(content: View, close: Boolean) {
        content.animate().translationX(if (close) decor.width.toFloat() else 0f).withEndAction {
            decor.removeView(shadow)
            if (close) activity.finish()
        }.start()
    }
}
