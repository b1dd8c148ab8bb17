/*
 * Holds an after-sale goods payload as plain mutable properties with no behaviour of its own. It
 * carries two nullable lists of returnable SKU entries, three default money amounts, a list of
 * default SKU entries, and order-level amount, status and flags. The entry types are nested data
 * classes that also extend BaseBean.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

class AfterSaleGoodsBean: BaseBean() {

    /**
     * This is null rather than empty until assigned, so readers must handle both null and an empty
     * list, as with every list here.
     */
    var canReturnSkuHas: List<CanSkuDetailDTO>? = null
    var canReturnSkuNot: List<CanSkuDetailDTO>? = null
    /**
     * Money amounts default to 0.0, so an unset amount reads the same as a real zero.
     */
    var defaultSaleMoney:Double=0.0
    var defaultSaleMoneyHas:Double=0.0
    var defaultSaleMoneyNot:Double=0.0
    var defaultSkuDTOList: List<DefaultSkuDTO>? = null
    var goodsAmount:Double=0.0//订单商品金额
    /**
     * A nullable Boolean keeps "not set" apart from false, unlike isDelivery below, which defaults
     * to false.
     */
    var hasDeliveryReturn: Boolean? = null
    var orderStatus: Int=0 //订单状态
    var ynPostageFree: Boolean?= null//是否包邮
    /**
     * Every parameter has a default, so it can be built with no arguments. Equals and hashCode use
     * all constructor properties, so changing any var after using an entry as a map key changes
     * its hash.
     */
    data class CanSkuDetailDTO(
            var isDelivery: Boolean=false,
        var brandName: String?= null,
        var canReturnNumHasDelivery: Int = 0,
        var canReturnNumNotDelivery: Int = 0,
        var categoryName: String?= null,
        var imgUrl: String?= null,
        var materialCode: String?= null,
        var productDesc: String?= null,
        var productName: String?= null,
        var quantity: Int=0,
        var returnPrice: Double=0.0,
        var skuId: Int=0,
        var skuNo: String?= null,
        var spes: String?= null,
        var spuId: Int=0,
        var spuImg: String?= null,
        var spuName: String?= null,
        var spuNo: String?= null,
        var unit: String?= null,
            var notDeliveryNum: Int=0,
            var hasDeliveryNum: Int=0,
            // 可退货数量
        var canReturnNum: Int = 0,

        var num: Int = 0,
         var canReturnNumTotal: Int = 0,

        var skuDt: Double = 0.0
    ):BaseBean()

    /**
     * The defaultSkus property is List<Any>, so its element type is not checked here.
     */
    data class DefaultSkuDTO(
        var defaultPrice: Int?= null,
        var defaultSkus: List<Any>?= null,
        var ofAll: Boolean?= null
    ):BaseBean()
}
