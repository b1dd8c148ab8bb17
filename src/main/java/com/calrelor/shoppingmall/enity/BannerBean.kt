package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * 轮播图
 */
data class BannerBean(
    var bannerName: String? = null,
    var bannerOrder: Int = 0,
    var cityCode: String? = null,
    var createTime: String? = null,
    var displayPosition: Int = 0,
    var effectEndTime: String? = null,
    var effectStartTime: String? = null,
    var effectStatus: Int = 0,
    var id: Int = 0,
    var img: String? = null,
    var link: String? = null,
    var status: Int = 0,
    var type: Int = 0
) : BaseBean()
