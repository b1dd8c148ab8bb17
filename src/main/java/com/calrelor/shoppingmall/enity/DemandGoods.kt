/*
 * Mutable data holder for one goods line, keyed by SKU number and id.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * Every field is nullable and defaults to null.
 */
data class DemandGoods(
        var num: Int?=null,
        var skuNo: String? = null,
        var type: Int? = null,
        var quantity: Int?=null,
        var skuId: Int?=null
) : BaseBean()
