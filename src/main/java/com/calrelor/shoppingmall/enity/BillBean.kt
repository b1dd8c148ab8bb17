/*
 * Holds one bill's amounts, statuses and dates, and turns its raw outDate and settlementDate
 * strings into display labels. Both label methods parse a yyyy-MM-dd string, then print only month
 * and day after a fixed Chinese prefix.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

import java.text.SimpleDateFormat

data class BillBean(
    val amount: Double = 0.0,
    val surplusAmount: Double = 0.0,
    val plusAmount: Double = 0.0,
    val settlementAmount: Double = 0.0,
    val settlementDate: String? = null,
    val subtractAmount: Double = 0.0,
    val surplusDate: Int = 0,
    val billNo: String? = null,
    val billPercentInfoResponse: BillPercentInfoResponse? = null,
    val settlementStatus: Int = 0,
    val outDate: String? = null,
    val status: Int = 0,
    val businessType: Int? = null
) : BaseBean() {
    /**
     * Returns an empty string for null or blank outDate; any other text that does not start as
     * yyyy-MM-dd makes parse throw ParseException.
     */
    fun getOutSetDate(): String {
        return if (outDate == null || outDate.isBlank()) {
            ""
        } else {
            SimpleDateFormat("出账日MM月dd日").format(
                SimpleDateFormat("yyyy-MM-dd").parse(
                    outDate
                )
            )
        }
    }

    /**
     * Follows the same steps as getOutSetDate, applied to settlementDate with the settlement-day
     * prefix.
     */
    fun getSetDate(): String {
        return if (settlementDate == null || settlementDate.isBlank()) {
            ""
        } else {
            SimpleDateFormat("结算日MM月dd日").format(
                SimpleDateFormat("yyyy-MM-dd").parse(
                    settlementDate
                )
            )
        }
    }
}
