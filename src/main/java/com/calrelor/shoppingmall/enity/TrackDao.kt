/*
 * Wraps a single integer id, defaulting to zero, as a BaseBean.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class TrackDao(
    var id: Int = 0,
) : BaseBean()
