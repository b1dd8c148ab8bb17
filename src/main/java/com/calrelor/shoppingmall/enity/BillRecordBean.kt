/*
 * Holds one bill record: a count, entry and exit date strings in yyyy-MM-dd form, and the
 * receivable orders. startDate and endDate reformat those dates into short MM.dd labels.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean
import java.text.SimpleDateFormat

data class BillRecordBean(
    val count: Int = 0,
    val enterDate: String? = null,
    val outDate: String? = null,
    val receivables: List<BillOrderBean>? = null,
) : BaseBean() {
    val endDate: String
        get() {
            // Null or blank gives an empty string; otherwise input 03-05 after the year shows as
            // 03.05, and text not matching yyyy-MM-dd makes parse throw.
            return if (outDate.isNullOrBlank()) {
                ""
            } else SimpleDateFormat("MM.dd").format(
                SimpleDateFormat("yyyy-MM-dd").parse(
                    outDate
                )
            )
        }

    val startDate: String
        get() {
            return if (enterDate.isNullOrBlank()) {
                ""
            } else SimpleDateFormat("MM.dd").format(
                SimpleDateFormat("yyyy-MM-dd").parse(
                    enterDate
                )
            )
        }

}
