package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * @des 退款原因
 */
data class RefundReasonBean(
    var code: Int? = null,
    var msg: String? = null,
) : BaseBean()
