/*
 * Holds an order-creation result: its creation type and a response number.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class ConfirmOrderResultBean(
    //创单类型
    val createType: Int = 0,
    val respNo: String? = null
) : BaseBean()
