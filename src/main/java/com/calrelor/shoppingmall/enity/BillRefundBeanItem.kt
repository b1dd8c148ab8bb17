/*
 * Holds one billing record as mutable, nullable properties: amounts as Double, identifiers and
 * type codes as Int, reference numbers and times as String, and a list of OrderItemDtoListBean
 * line items, with no logic of its own.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * Every parameter has a default, so the class can be built with no arguments; the three amounts
 * start at 0.0 and all other fields start as null.
 */
data class BillRefundBeanItem(
    var amount: Double? = 0.0,
    var billId: Int? = null,
    var billNo: String? = null,
    var businessType: Int? = null,
    var businessTypeDesc: String? = null,
    var confirmTime: String? = null,
    var customerId: Int? = null,
    var customerName: String? = null,
    var customerType: Int? = null,
    var customerTypeDesc: String? = null,
    var id: Int? = null,
    var itemList: ArrayList<OrderItemDtoListBean>? = null,
    var notSettlementAmount: Double? = 0.0,
    var occurredTime: String? = null,
    var originalOrderNo: String? = null,
    var originalType: Int? = null,
    var paymentCustomerId: Int? = null,
    var paymentCustomerType: Int? = null,
    var paymentTime: String? = null,
    var projectCode: String? = null,
    var projectName: String? = null,
    var receivableNo: String? = null,
    var receivableType: Int? = null,
    var receivableTypeDesc: String? = null,
    var settlementAmount: Double? = 0.0,
    var settlementTime: String? = null,
    var sourceNo: String? = null,
    var sourceType: Int? = null,
    var sourceTypeDesc: String? = null,
    var status: Int? = null,
    var statusDesc: String? = null,
    var type: Int? = null,
    var typeDesc: String? = null
) : BaseBean()
