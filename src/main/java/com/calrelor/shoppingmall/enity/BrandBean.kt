/*
 * Holds one brand's names, logo, sort order, status and summary, plus a selection flag; every
 * property is mutable and has a default.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class BrandBean(
    var brandEnName: String? = null,
    var brandName: String? = null,
    var id: Int = 0,
    var logoUrl: String? = null,
    var sort: Int = 0,
    var status: Int = 0,
    var summary: String? = null,
    var isSelect:Boolean = false//手动设置是否选中标志
) : BaseBean()
