/*
 * Carries seven work-item counts as a BaseBean; any count left out of construction defaults to
 * zero.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class WorkLiteCountBean(
    val bpmCount: Int = 0,
    val materialDemandCount: Int = 0,
    val materialTransferCount: Int = 0,
    val phoneOrderCount: Int = 0,
    val receiptOrderCount: Int = 0,
    val salesOrderCount: Int = 0,
    val materialPurchaseCount: Int = 0
):BaseBean()
