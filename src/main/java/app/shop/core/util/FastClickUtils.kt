/*
 * Gives Java callers a static way to reach the fast-click check of ClickGuard.
 */
package app.shop.core.util

import utils.ClickGuard

object FastClickUtils {
    @JvmStatic
    fun isFastClick() = ClickGuard.isFastClick()
}
