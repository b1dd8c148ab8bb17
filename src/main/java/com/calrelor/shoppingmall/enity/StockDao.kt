/*
 * Holds stock-check flags, a status code and per-item stock details as a BaseBean.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class StockDao(
    var flg: Boolean = false,
    var flgToDay: Boolean = false,
    var stockStatus: Int = 1,
    var orderItemStockDtos: ArrayList<OrderItemStockDtos>? = null
) : BaseBean()
