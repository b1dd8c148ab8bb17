package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * 专题
 */
data class HomeSubjectBean(
    var cityId: Int? = null,
    var cityName: String? = null,
    var createTime: String? = null,
    var enableStatus: Int? = null,
    var goodsNum: Int? = null,
    var id: Int? = null,
    var mark: String? = null,
    var subjectImg: String? = null,
    var subjectIndex: Int? = null,
    var subjectName: String? = null,
    var updateTime: String? = null
):BaseBean()
