/*
 * Data holder pairing an order number with a numeric status and its message.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * Every property defaults to null, so it can be built with no arguments.
 */
data class RelationOrder(
    var orderNo: String? = null,
    var orderStatus: Int? = null,
    var orderStatusMsg: String? = null
) : BaseBean()
