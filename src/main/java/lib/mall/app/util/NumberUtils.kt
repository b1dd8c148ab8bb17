/*
 * Formats a money amount by passing it to MoneyFormatter.
 */
package lib.mall.app.util

import util.MoneyFormatter

object NumberUtils {
    @JvmStatic
    fun format(amount: Double) = MoneyFormatter.format(amount)
}
