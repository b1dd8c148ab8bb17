/*
 * Carries a refund total and the bill items the refund covers.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class BillRefundBean(
    var amount: Double = 0.0, // 退款金额
    // 退款账单
    val receivableRespDtos: List<BillRefundBeanItem>? = null
): BaseBean()
