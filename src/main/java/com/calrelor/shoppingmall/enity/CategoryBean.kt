/*
 * Holds one category node that can contain child categories through categoryDtoList, so instances
 * form a tree.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * Building it with no arguments gives id 0, pid 0 and the name 全部; the child list may be null or
 * hold null entries.
 */
data class CategoryBean(
    var id: Int = 0,
    var pid: Int = 0,
    var categoryName: String = "全部",
    var categoryCode: String? = null,
    var categoryUrl: String? = null,
    var level: String? = null,
    var sort: Double = 0.0,
    var summary: String? = null,
    var icon: String? = null,
    var forbidden: Boolean? = null,
    var createdTime: String? = null,
    var categoryDtoList: List<CategoryBean?>? = null
) : BaseBean()
