/*
 * Mutable data holder for one goods item, with image URLs, a quantity and a selection status.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * All ten properties default to null, and imgUrls is a mutable ArrayList, so once set it can be
 * changed in place.
 */
data class CustomerGoodsBean(
        var brand: String? = null,
        var deliveredTime: String? = null,
        var id: Int?=null,
        var imgUrls: ArrayList<String>? = null,
        var purpose: String? = null,
        var spes: String? = null,
        var spuName: String? = null,
        var unit: String? = null,
        var quantity: Int?=null, // 数量
        var selectedStatus: Int? = null
) : BaseBean()
