package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * 有效商品
 */
data class PurchaseEffectiveBean(

    // 无优惠券的商品
    var noCoupons: ArrayList<PurchaseBean.PurchaseDataBean>? = null,
    // 有优惠券的商品
    var coupons: ArrayList<PurchaseWithCouponBean>? = null

) : BaseBean()
