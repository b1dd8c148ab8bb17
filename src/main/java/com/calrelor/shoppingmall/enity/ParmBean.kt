/*
 * Defines one mutable holder whose fields all start as null, so a caller sets only the fields a
 * given request needs and leaves the rest unset. Its fields mix device and client details, paging
 * values, ids, and lists of goods, coupon numbers and message settings, so one shape serves many
 * different calls. It extends BaseBean and adds no behaviour of its own.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * Every parameter has a default, so ParmBean() or named arguments can build it with any subset
 * filled; as a data class, its equals, hashCode, toString and copy cover every field, lists
 * included.
 */
data class ParmBean(
   var clientName: String? = null,
   var clientVersion: String? = null,
   var deviceId: String? = null,
   var deviceName: String? = null,
   var appVersion: String? = null,
   var deviceToken: String? = null,
   var osName: String? = null,
   var osVersion: String? = null,
   /** 账号id */
   var uid: Int? = null,
   var vendorName: String? = null,
   var cityId: String? = null,
   var current: Int? = null,
   var size: Int? = null,
   var subjectId: Int? = null,
   var areaCode: String? = null,
   var spuNos: String? = null,
   var spuIds:ArrayList<Int>? = null,
   var status: Int? = null,
   var goodsDetail:ArrayList<PurchaseItemBean>? = null,
   var autoSelect: Boolean? = null,
   var couponNos:ArrayList<String>? = null,
   var urgentId: Int? = null,
   var flag: Boolean? = null,
   var ids:List<Int>? = null,
   var detailList:List<MessageSetBean>? = null,
   var accountId: Int? = null,
   var businessType: Int? =null,
   var year: String? = null,
   var bpmQueryType: Int? =null,
   var sourceType: Int? = null,
   var title: String? = null,
   var searchContent: String? = null,
   var remark: String? = null,
   var receiptNo: String? = null,
   var receiveNo: String? = null,
   var signImageList:ArrayList<String>? = null,
   var type: Int? = null,
   var projectId: Int? = null,
   var orderTypes: List<Int>? = null,
   var demandNo: String? = null,
   var items:ArrayList<DemandGoods>? = null,
   var autoGenerate: Boolean? = null,
   var cancelRemark: String? = null,
   var buyerRemark: String? = null,
   var carNumber: String? = null,
   var consigneeName: String? = null,
   var itemList:ArrayList<DemandGoods>? = null,
   var address: String? = null,
   var purchaseNo: String? = null,
   var demandOrderNo: String? = null,
   var demandGoodsRespDtoList: ArrayList<DemandGoods>? = null,
   var isPurchaseOrder: Boolean? = null,
   /**
    * 用户企业id
    */
   var userCompanyId: Int? = null,
) : BaseBean()
