package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * 账户表
 */
data class BillAccountBean(
    val id: Int? = null,
    val totalUsableAmount: Double = 0.0,
    val allTotalAmount: Double = 0.0,
    val allTotalUsableAmount: Double = 0.0,
    val allTotalUsedAmount: Double = 0.0,
    val amount: Double = 0.0,
    val name: String? = null,
    val creditUsableAmount: Double = 0.0
) : BaseBean()
