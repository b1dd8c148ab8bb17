package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * description ：优惠券详情bean
 */
data class CouponDetailBean(
    var coupons: MutableList<CouponBean>? = null,//优惠券列表
    var spuAndSkus: ArrayList<PurchaseItemBean>? = null //spu/sku列表
) : BaseBean()
