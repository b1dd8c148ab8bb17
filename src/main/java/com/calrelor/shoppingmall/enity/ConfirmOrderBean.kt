/*
 * Carries order-confirmation inputs: line items, delivery address, invoice, coupons, prepayment
 * account and channel, attached files and applicant contact.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * All fields have defaults, so an empty instance can be filled in step by step; deliveryAddressId
 * and invoiceType default to 0, not null.
 */
data class ConfirmOrderBean(
    //出库订单留言
    var buyerComments: String? = null,
    //城市id
    var cityId: Int? = 0,
    var createOrderSkuList: MutableList<PurchaseItemBean>? = null,
    //收货地址id
    var deliveryAddressId: Int = 0,
    //发票id
    var invoiceId: Int? = null,
    //发票类型
    var invoiceType: Int = 0,
    //优惠券
    var couponNos: ArrayList<String>? = null,
    var urgentId: Int? = null,
    /*预收款字段*/
    //账户id
    var prePayAccountId: Int? = null,
    //个人账户id
    var userAccountId: Int? = null,
    //公司账户id
    var userCompanyId: Int? = null,
    //预收款支付方式
    var prePayChannel: Int? = null,

    var fileList: ArrayList<String>? = null,
    var applicantName: String? = null,
    var applicantMobile: String? = null,
) : BaseBean()
