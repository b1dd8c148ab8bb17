package app.shop.core.util

import android.app.Activity
import android.content.Context
import android.graphics.Rect

/** Watches the soft keyboard of an activity and tells its listener when it opens or closes. */
class CityLocator(context: Context) {
    private val root = (context as Activity).window.decorView

    fun interface Listener {
        /** [height]: the keyboard's height in pixels while [shown]. */
        fun onStateChanged(shown: Boolean, height: Int)
    }

    fun setListener(listener: Listener) {
        var shown = false
        root.viewTreeObserver.addOnGlobalLayoutListener {
            val visible = Rect().also(root::getWindowVisibleDisplayFrame)
            val height = root.rootView.height - visible.bottom
            val nowShown = height > root.rootView.height / 4
            if (nowShown != shown) {
                shown = nowShown
                listener.onStateChanged(shown, height)
            }
        }
    }
}
