/*
 * Carries nullable orderNo, afterSaleNo, spuNo, billNo and demandNo strings, plus an audit flag
 * that defaults to false.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class OpenItemBean(
    var orderNo: String? = null,
    var afterSaleNo: String? = null,
    var spuNo: String? = null,
    var billNo: String? = null,
    var demandNo: String? = null,
    var audit: Boolean = false
) : BaseBean()
