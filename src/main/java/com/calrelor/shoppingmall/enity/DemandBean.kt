/*
 * Holds one demand order as a mutable data class on BaseBean, covering the consignee address
 * parts, project and company, status text, permission flags, linked item list and attached files.
 * Every field has a default, so an instance can be created empty and filled in field by field.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * 我的需求订单
 */
data class DemandBean(
    var addressId: Int? = null,
    var addressName: String? = null,
    var appStatusMsg: String? = null,
    var area: String? = null,
    var bpmBusinessRespDto: BpmBusinessRespDto? = null,
    var buyerRemark: String? = null,
    var cancelRemark: String? = null,
    var companyId: Int? = null,
    var companyName: String? = null,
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
    var demandNo: String? = null,
    var id: Int? = null,
    var isHavePendingGoods: Boolean? = null,
    var itemNum: Int? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var materialDemandOrderItemRespDtoList: List<OrderItemDtoListBean>? = null,
    var projectAddress: String? = null,
    var projectId: Int? = null,
    var projectName: String? = null,
    var status: Int? = null,
    var statusMsg: String? = null,
    var street: String? = null,
    var isHaveLinkedOrder: Boolean = true,
    var isPermissionCancel: Boolean = false,
    var isPermissionConfirm: Boolean = false,
    var isPermissionTransfer: Boolean = false,
    var fileList: ArrayList<String>? = null,
    var applicantMobile: String? = null,//申请人联系方式
    var applicantName: String? = null,//申请人

) : BaseBean() {
    // Joins the four consignee parts in a fixed order (province, city, district, then street
    // address) with no separator.
    fun getAllAddress(): String {
        // Kotlin's nullable string plus turns a null part into the text "null", so province "A",
        // city null, district "B" and address "C" gives "AnullBC".
        return consigneeProvince + consigneeCity + consigneeDistrict + consigneeAddress
    }
}
