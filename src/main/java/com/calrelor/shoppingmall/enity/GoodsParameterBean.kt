package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * 商品参数
 */
data class GoodsParameterBean(
    var id: Int=0,
    var spuId: Int=0,
    var spuNo: String?=null,
    var skuNo: String?=null,
    var materialCode: String?=null,
    var barCodes: String?=null,
    var unit: String?=null,
    var unitId: Int=0,
    var originalPrice: Double=0.0,
    var imgUrl: String?=null,
    var length: Double=0.0,
    var width: Double=0.0,
    var height: Double=0.0,
    var weight: Double=0.0,
    var status: Int=0,
    var spuName: String?=null,
    var spuNameExt: String?=null,
    var subtitle: String?=null,
    var sellPrice: Double=0.0,
    var stock: Int=0,
    var lockStock: Int=0,
    var deliveryTime: Double=0.0,
    var packageNumber: String?=null,
    var sellStatus: Int=0,
) : BaseBean()
