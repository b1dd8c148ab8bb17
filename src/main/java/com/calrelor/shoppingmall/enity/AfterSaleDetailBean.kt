/*
 * Pairs an optional list of ordered items with one optional after-sale return record.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class AfterSaleDetailBean(
    var orderedData: List<CustomerBean>? = null,
    var returnOrderDto: AfterSaleBean? = null
) : BaseBean()
