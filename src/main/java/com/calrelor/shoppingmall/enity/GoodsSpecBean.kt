/*
 * Holds one goods spec record together with its nested stock details, SKU details and child specs
 * in specSonInfo. Every class here extends BaseBean. getPrice chooses between the two stored
 * prices by reading the price type from LocationCache at call time, so the same bean can report a
 * different price after that cached setting changes.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean
import cache.LocationCache

/**
 * 商品信息及对应规格属性 bean
 */
data class GoodsSpecBean(

    var specId: Int = 0,

    /**
     * 是否可售
     */
    var isSale: Boolean = false,

    var specName: String? = null,
    var spuId: Int = 0,

    /**
     * 商品规格图片
     */
    var skuImgUrl: String? = null,

    /**
     * 规格属性值id
     */
    var specValueId: Int = 0,

    /**
     * 规格属性值
     */
    var specValueName: String? = null,

    /**
     * skuId
     */
    var skuId: Int = 0,

    /**
     * 库存
     */
    var stock: Int = 0,

    /**
     * 商品单位
     */
    var skuUnit: String? = null,

    /**
     * 售价，商品单价
     */
    var sellPrice: Double = 0.0,

    var specSonInfo: List<GoodsSpecBean>? = null,

    var spec: String? = null,

    var quantity: Int = 0,

    /**
     * 默认-1
     */
    var num: Int = -1,

    var skuDto: SkuBean? = null,

    /**
     * 最早设货时间(单位：天)
     */
    var deliveryTime: Double = 0.0,

    /***
     * 外包装数量
     */
    var packageNumber: String? = null,

    /**
     * 含税售价
     */
    var generalTaxPrice: Double = 0.0,

    /**
     * 专票售价（一般纳税人）
     */
    var vatPrice: Double = 0.0,

    /***
     * 库存信息
     */
    var stockDes: StockDesBean? = null,
    var isAskPrice: Boolean = false,   //是否询价（true = 询价。false = 非询价）
    var isCustomGoodsRequired: Boolean = false,   //是否定制商品（true = 定制商品。false = 非定制商品）

    /**
     * 类型，初值为0
     */
    var type: Int = 0

) : BaseBean() {

    /**
     * 按当前价格类型返回售价：2 为专票售价，其余为含税售价
     */
    fun getPrice(): Double {
        // The price type is looked up on every call and not stored in the bean. For example, with
        // generalTaxPrice 10.0 and vatPrice 11.3, a type of 2 returns 11.3, while 1, 0 or any
        // other value returns 10.0.
        return when (LocationCache.cache.priceType()) {
            1 -> generalTaxPrice
            2 -> vatPrice
            else -> generalTaxPrice
        }
    }

    /**
     * Type of the stockDes field. Its stock count is kept apart from the outer bean's stock field,
     * and nothing here keeps the two equal.
     */
    data class StockDesBean(

        var cityCode: String? = null,
        var skuNo: String? = null,

        /**
         * 库存数量
         */
        var stock: Int = 0,

        /**
         * 预计货期（天）
         */
        var currentDayNum: Int = 0,

        var moreDayDes: String? = null,
        var canArriveDay: Boolean = false,

        var str1: String? = null,

        /**
         * 货期时间
         */
        var str2: String? = null

    ) : BaseBean()


    /**
     * Type of the skuDto field. originalPrice is not read by getPrice, which only uses the outer
     * bean's generalTaxPrice and vatPrice.
     */
    data class SkuBean(

        var id: Int = 0,
        var spuId: Int = 0,
        var spuNo: String? = null,

        /**
         * sku 编号
         */
        var skuNo: String? = null,

        /**
         * 物料编号
         */
        var materialCode: String? = null,

        /**
         * 条形码
         */
        var barCodes: String? = null,

        /**
         * 单位
         */
        var unit: String? = null,

        var unitId: Int = 0,

        /***
         * 原价
         */
        var originalPrice: Double = 0.0,

        /**
         * 图片
         */
        var imgUrl: String? = null

    ) : BaseBean()

}
