/*
 * Holds one order record: contact and consignee details, remarks, a numeric status with its
 * display name, image paths, nested orders, company and project links, and a nested
 * BpmBusinessRespDto. Every property has a default, so it can be built empty and filled field by
 * field.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * Equality, hashing and copy cover all constructor properties, which are mutable. Non-null id and
 * status default to 0, so an unset value reads as 0, not null.
 */
data class PhotoOrderBean(
    var address: String? = null,
    var closeReason: String? = null,
    var consignee: String? = null,
    var consigneeMobile: String? = null,
    var createTime: String? = null,
    var customerRemark: String? = null,
    var deliveryId: Int? = null,
    var id: Int = 0,
    var cityCode: String? = null,
    var managerId: Int? = null,
    var managerName: String? = null,
    var mobile: String? = null,
    var nickName: String? = null,
    var phoneOrderNo: String? = null,
    var platformRemark: String? = null,
    var status: Int = 0,
    var statusName: String? = null,
    var uid: Int? = null,
    var imgs: ArrayList<String>? = null,
    var orderList: List<OrderBean>? = null,
    var companyId: Int?=null,
    var companyName: String?=null,
    var projectName: String?=null,
    var bpmBusinessRespDto: BpmBusinessRespDto?=null,
    var projectId: Int?=null,


    //权限参数
    var isPermissionCancel: Boolean=false,
    var applicantName: String? = null,
    var applicantMobile: String? = null,

    ) : BaseBean()
