/*
 * Holds one shopping-mall order, extending BaseBean, as a data class whose every constructor
 * parameter has a default, so an instance can be built with no arguments and filled in afterwards.
 * Amounts default to 0.0, numeric ids and flags to 0, and text and nested beans to null;
 * orderCloseDay alone starts at 3. Two computed properties in the body derive a joined address and
 * a project flag from the stored fields.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * The generated equals, hashCode, toString and copy cover every constructor parameter, mutable
 * vars included, but not the two body properties. Changing a var after using the instance as a
 * hash key changes its hash.
 */
data class OrderBean
    (
    var receiptDate: String? = null,

    var actualDeliveryDate: String? = null,

    var actualPayAmount: Double = 0.0,

    var addressId: Int = 0,

    var area: String? = null,

    var buyerComments: String? = null,

    var buyerRemark: String? = null,

    var channel: String? = null,

    var consigneeAddress: String? = null,

    var consigneeCity: String? = null,

    var consigneeDistrict: String? = null,

    var consigneeMobile: String? = null,

    var consigneeName: String? = null,

    var consigneeProvince: String? = null,

    var consigneeTelephone: String? = null,

    var consigneeZip: String? = null,

    var createdTime: String? = null,

    var deductionAmount: Double = 0.0,

    var delFlag: String? = null,

    var cancelComments: String? = null,

    var estimateDeliveryDesc: String? = null,

    var favorableAmount: Double = 0.0,

    var goodsAmount: Double = 0.0,

    var id: Int = 0,

    var freeAmount: Double = 0.0,

    var invoiceId: Int = 0,

    var invoiceType: Int = 0,

    var isInvoice: Int = 0,

    var latitude: Double = 0.0,

    var longitude: Double = 0.0,

    var orderInvoiceRecordDto: InvoiceBean? = null,

    var orderNo: String? = null,

    var street: String? = null,

    var addressName: String? = null,

    var orderStatus: Int = 0,

    val paymentCompanyName: String? = null,

    var orderStatusName: String? = null,

    var orderStatusMsg: String? = null,

    var payDate: String? = null,

    var projectName: String? = null,

    var postage: Double = 0.0,

    var invoiceRecordId: Long? = null,

    var sellerRemark: String? = null,

    var terminalDate: String? = null,

    var totalProduct: Int = 0,

    var transactionAmount: Double = 0.0,

    var transactionPayAmount: Double = 0.0,

    var userId: Int = 0,

    var userName: String? = null,

    var userPhone: String? = null,

    var visible: Int = 0,

    var payChannel: Int = 0,

    var orderItemDtoList: ArrayList<OrderItemDtoListBean>? = null,

    var payTimeLeft: Long = 0,

    var transferVoucher: String? = null,

    var isOMSAudit: Int = 0,

    var isHaveSale: Int = 0,

    var deliveryStatus: Int = 0,

    var couponAmount: Double = 0.0,

    var canUseCoupons: CouponInfoBean? = null,

    var urgentFee: Double = 0.0,

    var urgentDes: String? = null,

    var orderCloseDay: Int = 3,

    var creditAccountDto: CreditAccountBean? = null,

    val resultOrderList: ArrayList<AfterSaleBean>? = null,

    val projectId: Int? = null,

    val isCanBillPay: Boolean = false,//是否可以账单支付

    val isCanDeliveryPay: Boolean = false,//是否可以送货单支付

    val deliveryQuantityTotal: Int = 0,//送货单总数

    val quantityTotal: Int = 0,

    val receiptQuantityTotal: Int = 0,//回单中商品总数

) : BaseBean() {

    // Fields are joined with no separators, and the leading empty string makes null parts print as
    // the text "null". For example, province "A", city "B", district null and address "C" give
    // "ABnullC".
    val allAddress: String
        get() = "" + consigneeProvince + consigneeCity + consigneeDistrict + consigneeAddress

    // Null, zero or negative ids give false, and 7 gives true. Because projectId is a val, the
    // null check smart-casts it for the comparison.
    val isProject: Boolean
        get() = projectId != null && projectId > 0
}
