/*
 * Holds two coupon lists, notcan and canuse, and either may be null.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class MyCouponBean(
    var notcan: List<CouponBean>? = null,
    var canuse: List<CouponBean>? = null
) : BaseBean()
