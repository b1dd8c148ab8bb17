/*
 * Wraps an optional list of BillAccountBean items in a BaseBean subclass.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class BillPercentInfoResponse(
    val items: List<BillAccountBean>? = null
) : BaseBean()
