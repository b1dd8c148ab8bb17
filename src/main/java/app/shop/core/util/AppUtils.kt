package app.shop.core.util

import utils.ImageEngineHolder

object AppUtils {
    /** The image engine of the picture selector. */
    @JvmStatic
    fun imageLoader() = ImageEngineHolder.engine()
}
