/*
 * Holds one after-sale record as a Kotlin data class whose constructor properties all have
 * defaults, so it can be built with no arguments and filled in later. Many values come in pairs,
 * an Int code plus a nullable String message, stored separately with nothing keeping them in step.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

import java.util.ArrayList

/**
 * As a data class, equals, hashCode and copy use every property listed here but nothing inherited
 * from BaseBean. copy is shallow, so imgList and both item lists stay shared with the copy.
 * Changing a field after adding the object to a hash set changes its hash.
 */
data class AfterSaleBean(
    var actualPayAmount: Double = 0.0,
    var actualRefundAmount: Double? = 0.0,
    var adminNote: String? = null,
    var afterSaleNo: String? = null,
    var afterSaleStatus: Int = 0,
    var afterSaleStatusMsg: String? = null,
    var applicationCause: Int = 0,
    var applicationCauseMsg: String? = null,
    var applicationRefundAmount: Double = 0.0,
    var applicationType: Int = 0,
    var applicationTypeMsg: String? = null,
    var returnType: Int = 0,
    var returnTypeMsg: String? = null,
    var area: String? = null,
    var commonImg: String? = null,
    var createdTime: String? = null,
    var explainReason: String? = null,
    var goodsDeliveryStatus: Int? = 0,
    var goodsDeliveryStatusMsg: String? = null,
    var id: Int = 0,
    var img: String? = null,
    var imgList: ArrayList<String>? = null,
    var isInvoice: String? = null,//是否开发票
    var orderNo: String? = null,
    var payChannel: String? = null,
    var refuseReason: String? = null,
    var returnMoneyTradeNum: String? = null,
    var returnMoneyWay: String? = null,
    var returnMoneyWayMsg: String? = null,
    var closeMsg: String? = null,
    var returnNote: String? = null,
    var returnOrderChannel: Int? = 0,
    var returnOrderChannelMsg: String? = null,
    var returnOrderItemDtoList: ArrayList<OrderItemDtoListBean>? = null,
    val orderItemDtoList: ArrayList<OrderItemDtoListBean>? = null,
    var returnWay: Int? = null,
    var returnWayMsg: String? = null,

    var skuNum: Int? = null,
    var totality: Int? = null,
    var tradeNo: String? = null,
    var trankNumber: String? = null,
    var updatedTime: String? = null,
    var userId: Int? = null,
    var userName: String? = null,
    var userPhone: String? = null
) : BaseBean()
