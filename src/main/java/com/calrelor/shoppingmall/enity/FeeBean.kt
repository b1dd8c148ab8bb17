package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * 运费
 */
data class FeeBean(
    var id: Int = 0,
    var baseFreight: Double = 0.00,
    var freeAmount: Double = 0.00,
) : BaseBean()
