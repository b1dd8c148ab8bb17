/*
 * Pairs a nullable page string with an optional OpenItemBean payload.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class OpenDataBean(
    var page: String? = null,
    var data: OpenItemBean? = null
) : BaseBean()
