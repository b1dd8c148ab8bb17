/*
 * Describes an urgent option by id, type code, description and fee.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class UrgentBean(
    var id: Int = 0,
    var type: Int = 0,     //类型
    var des: String? = null, // 说明
    var fee: Double = 0.0  // 费用
) : BaseBean()
