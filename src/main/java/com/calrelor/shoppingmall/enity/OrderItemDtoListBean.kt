/*
 * Holds the data for one order line item: product, SKU, pricing, quantity, delivery and after-sale
 * fields, built on BaseBean. Numbers default to zero, booleans to false except isShowPrice, which
 * defaults to true, and most strings default to null. The four val properties, spec, unitName,
 * deliveryQuantity and receiptQuantity, can only be set through the constructor.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. The generated
 * equals, hashCode, copy and toString cover all of these properties.
 */
data class OrderItemDtoListBean(
        var afterSaleId:Int = 0,
        var afterSaleNo:String? ="",
        var amount:Double = 0.0,
        var brandId: Int = 0,
        var brandName: String? = null,
        var categoryId: Int = 0,
        var categoryName: String? = null,
        var id: Int = 0,
        var imgUrl: String? = null,
        var materialCode: String? = null,
        var orderId: Int = 0,
        var orderNo: String? = null,
        var price: Double = 0.0,
        var productDesc: String? = null,
        var productName: String? = null,
        var quantity: Int = 0,
        var skuId: Int = 0,
        var salePrice: Double = 0.0,
        var skuNo: String? = null,
        var spes: String? = null,
        val spec: String? = null,
        var spuId: Int = 0,
        var spuImg: String? = null,
        var spuNo: String? = null,
        var unit: String? = null,
        val unitName: String? = null,
        var deliveryNum: Int = 0,
        var surplusNum: Int = 0,
        val deliveryQuantity: Int = 0,
        val receiptQuantity: Int = 0,
        var stock: Int = 0,
        var isAskPrice: Boolean = false,
        var surplusQuantity: Int = 0,
        var transferQuantity: Int = 0,
        var type: Int = 0,
        var generalTaxPrice: Double = 0.0,
        var isShowPrice: Boolean = true,
        var returnType:Int = 0,
        var returnTypeMsg:String? = null,
        var actualPriceTotal:Double = 0.0
):BaseBean() {

}
