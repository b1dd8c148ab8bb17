/*
 * Holds one allocation record as a mutable data class: its numbers, company, project, consignee
 * and audit fields, the item and file lists, status codes with their text descriptions, and four
 * permission flags that default to false.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * Every parameter has a default, so Kotlin also gives a no-argument constructor. Any value that is
 * never set stays null, while each permission flag stays false.
 */
data class AllocationBean(
    var address: String? = null,
    var area: String? = null,
    var buyerRemark: String? = null,
    var cancelRemark: String? = null,
    var carNumber: String? = null,
    var categoryQuantity: Int? = null,
    var companyCode: String? = null,
    var companyId: Int? = null,
    var companyName: String? = null,
    var consigneeMobile: String? = null,
    var consigneeName: String? = null,
    var createId: Int? = null,
    var createName: String? = null,
    var createTime: String? = null,
    var demandId: Int? = null,
    var demandNo: String? = null,
    var id: Int? = null,
    var itemList: ArrayList<OrderItemDtoListBean>? = null,
    var projectAddress: String? = null,
    var projectCode: String? = null,
    var projectId: Int? = null,
    var projectName: String? = null,
    var sourceType: Int? = null,
    var sourceTypeDesc: String? = null,
    var status: Int? = null,
    var statusDesc: String? = null,
    var totalQuantity: Int? = null,
    var transferNo: String? = null,
    var updateId: Int? = null,
    var updateName: String? = null,
    var updateTime: String? = null,
    var isPermissionClose: Boolean = false,
    var isPermissionSubmit: Boolean = false,
    var isPermissionEdit: Boolean = false,
    var isPermissionComplete: Boolean = false,
    var fileList: ArrayList<String>? = null
): BaseBean()
