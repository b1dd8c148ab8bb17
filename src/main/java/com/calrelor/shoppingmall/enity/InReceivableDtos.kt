/*
 * Holds a date and its log text, and converts the date into a shorter month-day string for
 * display.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean
import java.text.SimpleDateFormat

data class InReceivableDtos(
    val date: String? = null,
    val dateLog: String? = null
):BaseBean() {
    val setDate: String get() {
        // A null or blank date returns an empty string, so parsing is skipped.
        if (date == null || date.isBlank())return ""
        // The year is dropped, so a yyyy-MM-dd value of 05 for month and 07 for day becomes 05-07;
        // unparsable text throws ParseException.
        return SimpleDateFormat("MM-dd").format(
            SimpleDateFormat("yyyy-MM-dd").parse(date)
        )
    }
}
