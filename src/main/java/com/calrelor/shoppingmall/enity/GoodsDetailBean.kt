/*
 * Pairs an optional GoodsBean with an optional nested spec holder; every field is mutable and
 * defaults to null or zero.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

import java.util.ArrayList

/**
 * 商品详细信息
 */
data class GoodsDetailBean(
    var spuDto: GoodsBean? = null,
    var spuSpecTreeInfo: SpuSpecInfo? = null
) : BaseBean() {
    /**
     * All defaults let this be built with no arguments.
     */
    data class SpuSpecInfo(
        var highPrice: Double = 0.00,
        var lowPrice: Double = 0.00,
        var specHigh: Int = 0,
        var spuSpecTree: ArrayList<GoodsSpecBean>? = null
    ) : BaseBean()
}
