/*
 * Holds two stock counts, both defaulting to zero, plus an optional nested PurchaseItemBean.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class OrderItemStockDtos(
    var toDayNum: Int = 0,
    var moreDayNum: Int = 0,
    var skuCityDto: PurchaseItemBean?=null
) : BaseBean()
