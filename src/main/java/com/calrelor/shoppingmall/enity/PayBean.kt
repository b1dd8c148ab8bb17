/*
 * Holds payment-order fields as nullable strings, all defaulting to null.
 */
package com.calrelor.shoppingmall.enity

import com.google.gson.annotations.SerializedName
import com.calrelor.shoppingmall.base.BaseBean

/**
 * Gson reads and writes the JSON key "package" through packageX, because package is a reserved
 * word in Kotlin.
 */
data class PayBean(
    var prePayOrderInfo: String? = null,
    @SerializedName("package")
    var packageX: String? = null,
    var appid: String? = null,
    var sign: String? = null,
    var pre_pay_order_status: String? = null,
    var partnerid: String? = null,
    var prepayid: String? = null,
    var noncestr: String? = null,
    var timestamp: String? = null
) : BaseBean()
