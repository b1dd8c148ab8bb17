/*
 * Holds the fields of a pay request as one mutable data object.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * Each property has a default (payType 0, the rest null), so a no-argument instance can be created
 * and filled later.
 */
data class CreatePayBean(
        var orderNo: String? = null,
        var payType: Int = 0,
        var amount: String? = null,
        var openId: String? = null,
        var ip: String? = null,
        var customerAccountId: Int? = null,
        var paymentAccountId: Int? = null

) : BaseBean()
