/*
 * Holds one bill's detail: a type code, an amount and a return amount that default to zero, and a
 * nullable linked order, receivable detail, receivable list and after-sale record.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class BillDetailBean constructor(

    val type: Int? = null,     //账单详情类型

    val orderDto: OrderBean? = null,  //关联的订单

    val amount: Double = 0.00,

    val returnAmount: Double = 0.00,

    val receivableDetailDto: ReceivableDetailDto? = null, // 账单详情信息

    val inReceivableDtos: List<InReceivableDtos>? = null,  //关联订单列表

    val returnOrderDto: AfterSaleBean? = null //售后单信息
) : BaseBean()
