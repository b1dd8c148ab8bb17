/*
 * Carries a receivable amount, with freight inclusion as a flag and separate amount, all
 * defaulting to zero.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class ReceivableDto(
    val amount: Double = 0.0,
    val includeFreightFlag: Int = 0,
    val includeFreightAmount: Double = 0.0
) : BaseBean()
