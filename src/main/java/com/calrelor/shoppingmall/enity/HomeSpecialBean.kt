package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * 首页特卖推荐
 */
data class HomeSpecialBean(
    var specialOffer: MutableList<GoodsBean>,
    var moreUrl:String?=null // 跳转路径
):BaseBean()
