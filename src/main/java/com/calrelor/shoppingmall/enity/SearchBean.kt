package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * 品牌列表和商品列表
 */
data class SearchBean(
    var brandDtos: List<BrandBean>?,
    var spuCityAllDtos: List<GoodsBean>?
) : BaseBean()
