/*
 * Gives Java code static access to MoneyFormatter's formatting of amounts.
 */
package format

import util.MoneyFormatter

object FormatUtils {
    @JvmStatic
    fun format(amount: Double) = MoneyFormatter.format(amount)
}
