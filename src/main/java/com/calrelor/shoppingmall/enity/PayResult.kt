/*
 * Holds a judge flag defaulting to false and nullable payNo, payType and tradeStatus strings.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class PayResult(
    var judge: Boolean = false,
    var payNo: String? = null,
    var payType: String? = null,
    var tradeStatus: String? = null
) : BaseBean()
