/*
 * Holds an order summary for an after-sale request, with item counts and a status enum id.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class ApplyAfterSaleBean(

    //实付金额
    var actualPayAmount: Double = 0.0,

    //首商品的主图
    var firstSkuImgUrl: String? = null,

    //商品件数
    var skuNum: Int = 0,

    //商品种类数量
    var skuTypeNum: Int = 0,

    //订单状态枚举id
    var orderStatus: Int = 0
) : BaseBean()
