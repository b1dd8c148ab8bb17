/*
 * Holds one city record with its codes, name, level and parent references, all as nullable
 * properties.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * The properties dtoList, pid and status are typed Any?, so callers must check their runtime type.
 */
data class CityBean(
    var center: String? = null,
    var cityCode: String? = null,
    var code: String? = null,
    var dtoList: Any? = null,
    var id: Int? = null,
    var level: Int? = null,
    var name: String? = null,
    var pcode: String? = null,
    var pid: Any? = null,
    var remark: String? = null,
    var status: Any? = null
):BaseBean()
