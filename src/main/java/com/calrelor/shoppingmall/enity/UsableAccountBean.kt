/*
 * Holds one customer's credit, temporary and combined limits, each split into granted, used and
 * usable amounts as read-only doubles.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * Every parameter has a default, so an instance can be built with no arguments.
 */
data class UsableAccountBean(
    val id: Int = 0,
    val customerId: Int = 0, // 客户ID
    val customerName: String? = null, // 客户NAME
    val creditAmount: Double = 0.0, // 信用额度
    val creditUsedAmount: Double = 0.0, // 信用额度已使用
    val creditUsableAmount: Double = 0.0, // 信用额度可用额度
    val temporaryAmount: Double = 0.0, // 临时额度
    val temporaryUsedAmount: Double = 0.0, // 临时已使用
    val temporaryUsableAmount: Double = 0.0, // 临时可用额度
    val totalAmount: Double = 0.0, // 总额度
    val totalUsedAmount: Double = 0.0, // 总已使用额度
    val totalUsableAmount: Double = 0.0, // 总可用额度
) : BaseBean()
