/*
 * Wraps an optional list of bill entries in a BaseBean subclass; the list stays null when absent.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class BillDataBean(
    val billList: List<BillBean>? = null
) : BaseBean()
