package app.common.core.util

import android.app.Activity
import utils.ViewUtils

/** The older screens' window set-up, the same as the newer screens get. */
object AppInitializer {
    @JvmStatic
    fun init(activity: Activity) = ViewUtils.adjust(activity)
}
