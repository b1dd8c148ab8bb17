package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * 筛选字典项，children 为下一级
 */
data class DictionaryBean(
    var id: Int? = null,
    var name: String? = null,
    var children: List<DictionaryBean>? = null
) : BaseBean()
