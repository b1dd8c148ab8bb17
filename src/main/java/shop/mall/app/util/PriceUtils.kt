/*
 * Formats a price amount through MoneyFormatter.format.
 */
package shop.mall.app.util

import util.MoneyFormatter

object PriceUtils {
    @JvmStatic
    fun formatPrice(amount: Double) = MoneyFormatter.format(amount)
}
