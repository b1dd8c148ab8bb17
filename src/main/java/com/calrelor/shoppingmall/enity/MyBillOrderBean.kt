/*
 * Groups bill orders under one header date string and formats that date for display.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean
import java.text.SimpleDateFormat
import java.util.Date

data class MyBillOrderBean(
    var header: String? = null,
    var dataList: List<BillOrderBean>
) : BaseBean() {
    /**
     * The header must be a yyyy-MM-dd string, and the result is MM月dd日, which drops the year.
     */
    fun getSetDate(): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd")
        val date: Date = inputFormat.parse(header)
        val outputFormat = SimpleDateFormat("MM月dd日")
        return outputFormat.format(date)
    }
}
