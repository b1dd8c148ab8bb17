/*
 * Holds one receipt record as a mutable data bean: order and project references, consignee and
 * driver details, delivery and sign-off data, quantity totals, line items and the sign images.
 * Every field defaults to null except the two permission flags, which default to false, so the
 * bean can be built with no arguments and filled in field by field.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * Kotlin generates equals, hashCode, toString and copy only from these constructor properties, so
 * state inherited from BaseBean takes no part in comparisons or copies.
 */
data class ReceiptBean(
    var addressId: Int? = null,
    var appStatus: String? = null,
    var bpmBusinessRespDto: BpmBusinessRespDto? = null,
    var companyId: Int? = null,
    var companyName: String? = null,
    var consigneeAddress: String? = null,
    var consigneeMobile: String? = null,
    var consigneeName: String? = null,
    var createTime: String? = null,
    var customerId: Int? = null,
    var customerName: String? = null,
    var customerType: Int? = null,
    var deliveryQuantityTotal: Int? = null,
    var deliveryTime: String? = null,
    var driverMobile: String? = null,
    var driverName: String? = null,
    var id: Int? = null,
    var isNeedMsg: Boolean? = null,
    var itemNum: Int? = null,
    var licensePlate: String? = null,
    var logisticsType: String? = null,
    var omsOrderNo: String? = null,
    var originalOrderNo: String? = null,
    var projectId: Int? = null,
    var projectName: String? = null,
    var quantityTotal: Int? = null,
    var receiptNo: String? = null,
    var receiptOrderItemRespList: List<OrderItemDtoListBean>? = null,
    var receiptQuantityTotal: Int? = null,
    var receiveNo: String? = null,
    var signImageList: List<String>? = null,
    var signImages: String? = null,
    var signTime: String? = null,
    var signer: String? = null,
    var signerId: Int? = null,
    var status: Int? = null,
    var statusMsg: String? = null,
    var tripNo: String? = null,
    //是否有权限更新
    var isPermissionUpdate:Boolean = false,
    var isPermissionConfirm:Boolean = false
) : BaseBean()
