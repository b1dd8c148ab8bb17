/*
 * Groups history entries under a nullable header, but the goods list itself is required.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class MyHistoryBean(
    var header: String? = null,
    var goodsList: List<HistoryBean>
) : BaseBean()
