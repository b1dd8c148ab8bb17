/*
 * Summarises a credit line and its accounts; fields are read-only vals, so changes need copy().
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class TotalAmountBean(
    val creditAmount: Double = 0.0,       // 信用额度
    val creditUsableAmount: Double = 0.0, // 信用额度可用额度
    val usedAmount: Double = 0.0,         // 已使用
    val companyAccounts: List<BillAccountBean>? = null, // 账户
) : BaseBean()
