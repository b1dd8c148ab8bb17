/*
 * Holds one purchase allocation record: buyer, company, project and consignee details, status,
 * counts, line items in listItems, and attached file strings. Every property is a mutable var with
 * a default, null for all except the two Boolean flags, which default to false, so the object can
 * be created with no arguments and filled in later. getAllAddress joins the four consignee address
 * parts into one string.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean
import java.util.ArrayList

/**
 * Being a data class, equals, hashCode, copy and toString cover every constructor property, so
 * changing any var also changes equality and hash results.
 */
data class PurchaseAllocationBean(
    var accountId: Int? = null,
    var addressId: Int? = null,
    var addressName: String? = null,
    var alreadyNum: Int? = null,
    var area: String? = null,
    var appStatusDesc: String? = null,
    var bpmBusinessRespDto: BpmBusinessRespDto? = null,
    var buyerRemark: String? = null,
    var cancelRemark: String? = null,
    var companyId: Int? = null,
    var projectName: String? = null,
    var projectCode: String? = null,
    var projectAddress: String? = null,
    var companyName: String? = null,
    var companyCode: String? = null,
    var consigneeAddress: String? = null,
    var consigneeCity: String? = null,
    var consigneeDistrict: String? = null,
    var consigneeMobile: String? = null,
    var consigneeName: String? = null,
    var consigneeProvince: String? = null,
    var consigneeTelephone: String? = null,
    var consigneeZip: String? = null,
    var createId: Int? = null,
    var createName: String? = null,
    var createMobile: String? = null,
    var createTime: String? = null,
    var demandId: Int? = null,
    var demandNo: String? = null,
    var id: Int? = null,
    var invoiceId: Int? = null,
    var invoiceType: Int? = null,
    var latitude: String? = null,
    var listItems: ArrayList<OrderItemDtoListBean>? = null,
    var longitude: String? = null,
    var notAlreadyNum: Int? = null,
    var payChannel: Int? = null,
    var projectId: Int? = null,
    var purchaseNo: String? = null,
    var sellerRemark: String? = null,
    var status: Int? = null,
    var statusDesc: String? = null,
    var street: String? = null,
    var totalNum: Int? = null,
    var updateId: Int? = null,
    var updateName: String? = null,
    var updateTime: String? = null,
    var isAppShow: Boolean = false,//是否手机展示状态
    var isPermissionCancel: Boolean = false,
    var fileList: ArrayList<String>? = null,
    var applicantName: String? = null, //申请人名称
    var applicantMobile: String? = null //申请人电话
) : BaseBean() {
    // Parts are joined in order with no separator, and a null part becomes the text "null":
    // province "A", city null, district "C", address "D" gives "AnullCD".
    fun getAllAddress(): String = "" + consigneeProvince + consigneeCity + consigneeDistrict + consigneeAddress
}
