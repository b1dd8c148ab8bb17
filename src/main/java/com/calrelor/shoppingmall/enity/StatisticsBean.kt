package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * @des 报名统计数据
 */
data class StatisticsBean(
    val brandName: String? = null,
    val index: Int? = null,
    val orderNumber: Int? = null,
    val projectId: Int? = null,
    val projectName: String? = null,
    val salePrice: Double = 0.0,
    val skuNo: String? = null,
    val skuSaleNumber: Int? = null,
    val spes: String? = null,
    val spuName: String? = null,
    val spuNo: String? = null,
    val signPrice: Double = 0.0,
    val skuSignNumber: Int? = null,
    val transferNumber: Int? = null
) : BaseBean()
