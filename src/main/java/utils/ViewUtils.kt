/*
 * Sets up an activity's status bar: a white bar with dark icons, or a transparent bar the content
 * draws beneath, with a given top view padded down by the bar's height.
 */
package utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

/** Status-bar set-up of the screens. */
object ViewUtils {

    /** The default bar: white with dark icons. */
    @JvmStatic
    fun adjust(activity: Activity) {
        activity.window.statusBarColor = Color.WHITE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Assigning replaces all other system UI flags, unlike the or-ing in
            // setStatusBarPadding.
            activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /** Draws the screen under a transparent status bar and moves [view] (its top bar) below it. */
    @JvmStatic
    fun setStatusBarPadding(activity: Activity, view: View) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        activity.window.statusBarColor = Color.TRANSPARENT
        // Adds to the existing top padding, so a second call on the same view pads it twice.
        view.setPadding(view.paddingLeft, view.paddingTop + statusBarHeight(activity), view.paddingRight, view.paddingBottom)
    }

    /**
     * The cast throws when the context is not an Activity.
     */
    @JvmStatic
    fun adjustForStatusBar(context: Context, view: View) = setStatusBarPadding(context as Activity, view)

    @JvmStatic
    fun applyFullScreen(activity: Activity) = activity.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

    private fun statusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // A missing dimen gives 0, leaving the padding as it was.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
